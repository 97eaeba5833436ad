/*
 * Carries one astrologer's profile as sixteen plain strings and lets Android pass it between
 * components through a Parcel. Values come in either through the public constructor or through the
 * private Parcel constructor that CREATOR calls. writeToParcel and that constructor must handle
 * the fields in exactly the same order, because a Parcel stores strings by position, not by name.
 * No field is checked or converted, so any value, including null, comes out exactly as it went in.
 */
package com.alvorio.dailyhoroscope.view.consultancy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AstrologerModel implements Parcelable {
    /**
     * All sixteen values are kept as strings, even ones such as experience and version code that
     * may hold digits, so callers parse them if they need numbers. Each may be null, since
     * writeString and readString both carry null.
     */
    private String astrologer_version_code, astrologer_id,astrologer_status,
            astrologer_name, astrologer_description, astrologer_image,
            astrologer_detail_description, astrologer_expertise, astrologer_education,
            astrologer_achievement, astrologer_language,astrologer_service,astrologer_category,astrologer_area,astrologer_experience,astrologer_consultation_type;

    public String getAstrologer_achievement() {
        return astrologer_achievement;
    }

    public String getAstrologer_area() {
        return astrologer_area;
    }

    public String getAstrologer_category() {
        return astrologer_category;
    }

    public String getAstrologer_consultation_type() {
        return astrologer_consultation_type;
    }

    public String getAstrologer_description() {
        return astrologer_description;
    }

    public String getAstrologer_detail_description() {
        return astrologer_detail_description;
    }

    public String getAstrologer_education() {
        return astrologer_education;
    }

    public String getAstrologer_experience() {
        return astrologer_experience;
    }

    public String getAstrologer_expertise() {
        return astrologer_expertise;
    }

    public String getAstrologer_id() {
        return astrologer_id;
    }

    public String getAstrologer_image() {
        return astrologer_image;
    }

    public String getAstrologer_language() {
        return astrologer_language;
    }

    public String getAstrologer_name() {
        return astrologer_name;
    }

    public String getAstrologer_service() {
        return astrologer_service;
    }

    public String getAstrologer_status() {
        return astrologer_status;
    }

    public String getAstrologer_version_code() {
        return astrologer_version_code;
    }

    /**
     * Takes the values in the same order in which they are later written to the Parcel and stores
     * them unchanged, with no null or format check.
     */
    public AstrologerModel(String astrologer_version_code, String astrologer_id, String astrologer_status, String astrologer_name, String astrologer_description, String astrologer_image, String astrologer_detail_description, String astrologer_expertise,
                           String astrologer_education, String astrologer_achievement, String astrologer_language, String astrologer_service, String astrologer_category, String astrologer_area, String astrologer_experience, String astrologer_consultation_type) {
        this.astrologer_version_code = astrologer_version_code;
        this.astrologer_id = astrologer_id;
        this.astrologer_status = astrologer_status;
        this.astrologer_name = astrologer_name;
        this.astrologer_description = astrologer_description;
        this.astrologer_image = astrologer_image;
        this.astrologer_detail_description = astrologer_detail_description;
        this.astrologer_expertise = astrologer_expertise;
        this.astrologer_education = astrologer_education;
        this.astrologer_achievement = astrologer_achievement;
        this.astrologer_language = astrologer_language;
        this.astrologer_service = astrologer_service;
        this.astrologer_category = astrologer_category;
        this.astrologer_area = astrologer_area;
        this.astrologer_experience = astrologer_experience;
        this.astrologer_consultation_type = astrologer_consultation_type;
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them. If a field is added, moved or
     * removed in one method but not the other, every later value lands in the wrong field; for
     * example, if status were dropped from writeToParcel, the name string would be read into
     * astrologer_status.
     */
    private AstrologerModel(Parcel in) {
        astrologer_version_code = in.readString();
        astrologer_id = in.readString();
        astrologer_status = in.readString();
        astrologer_name = in.readString();
        astrologer_description = in.readString();
        astrologer_image = in.readString();
        astrologer_detail_description = in.readString();
        astrologer_expertise = in.readString();
        astrologer_education = in.readString();
        astrologer_achievement = in.readString();
        astrologer_language = in.readString();
        astrologer_service = in.readString();
        astrologer_category = in.readString();
        astrologer_area = in.readString();
        astrologer_experience = in.readString();
        astrologer_consultation_type = in.readString();
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order; flags is not used, since plain strings need no
     * special handling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(astrologer_version_code);
        dest.writeString(astrologer_id);
        dest.writeString(astrologer_status);
        dest.writeString(astrologer_name);
        dest.writeString(astrologer_description);
        dest.writeString(astrologer_image);
        dest.writeString(astrologer_detail_description);
        dest.writeString(astrologer_expertise);
        dest.writeString(astrologer_education);
        dest.writeString(astrologer_achievement);
        dest.writeString(astrologer_language);
        dest.writeString(astrologer_service);
        dest.writeString(astrologer_category);
        dest.writeString(astrologer_area);
        dest.writeString(astrologer_experience);
        dest.writeString(astrologer_consultation_type);
    }

    /**
     * Android looks up this public static field by the name CREATOR when rebuilding the object, so
     * the name must stay as it is. Each call builds a new instance through the private Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AstrologerModel createFromParcel(Parcel parcel) {
            return new AstrologerModel(parcel);
        }

        @Override
        public AstrologerModel[] newArray(int size) {
            return new AstrologerModel[size];
        }
    };
}
