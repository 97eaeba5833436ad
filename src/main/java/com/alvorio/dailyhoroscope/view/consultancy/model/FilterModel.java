/*
 * Holds a category id and display name as a Parcelable, writing and reading the two strings in the
 * same order so they survive a trip through a Parcel. Only the name has a getter; the id is
 * carried only through the parcel code.
 */
package com.alvorio.dailyhoroscope.view.consultancy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterModel implements Parcelable {
    private String categoryId, categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public FilterModel(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /**
     * Reads the id first and the name second, matching the order in writeToParcel.
     */
    private FilterModel(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public FilterModel createFromParcel(Parcel parcel) {
            return new FilterModel(parcel);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };
}
