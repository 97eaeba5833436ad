/*
 * Holds the body of a two-person request, with each field written to and read from JSON by Gson
 * under the key in its @SerializedName. The B-prefixed and G-prefixed fields form two mirrored
 * sets of sixteen keys. Each set covers birth day, month, year, hour, minute and place, longitude
 * and latitude as degrees, minutes and a direction string, time zone as hour, minute and a
 * direction string, and a correction value. Three more keys carry poruthamType, a name for each
 * person and a language. Getters and setters only read and write fields, with no checks.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import com.google.gson.annotations.SerializedName;

public class CompatibilityBoyGirlRequestModel {

    /**
     * Boxed Integer rather than int, so an unset field stays null instead of 0; a Gson instance
     * without serializeNulls then leaves that key out of the JSON rather than sending zero.
     */
    @SerializedName("BBirthday")
    private Integer bBirthday;

    @SerializedName("BBirthMonth")
    private Integer bBirthMonth;

    @SerializedName("BBirthYear")
    private Integer bBirthYear;

    @SerializedName("BBirthHour")
    private Integer bBirthHour;

    @SerializedName("BBirthMinute")
    private Integer bBirthMinute;

    /**
     * Place is free text kept apart from the numeric coordinates below; nothing in this class ties
     * the two together.
     */
    @SerializedName("BBirthPlace")
    private String bBirthPlace;

    /**
     * Longitude is split into whole degrees and minutes, with its direction held as a separate
     * string in BLongDir; for example 80 degrees 17 minutes is sent as 80 and 17.
     */
    @SerializedName("BLongDegree")
    private Integer bLongDegree;

    @SerializedName("BLongMinute")
    private Integer bLongMinute;

    @SerializedName("BLongDir")
    private String bLongDir;

    /**
     * Latitude uses the same degrees, minutes and direction-string layout as longitude.
     */
    @SerializedName("BLatDegree")
    private Integer bLatDegree;

    @SerializedName("BLatMinute")
    private Integer bLatMinute;

    @SerializedName("BLatDir")
    private String bLatDir;

    /**
     * Time zone offset is likewise split into hour and minute with a separate direction string, so
     * an offset of five and a half hours is 5 and 30.
     */
    @SerializedName("BTZHour")
    private Integer bTZHour;

    @SerializedName("BTZMinute")
    private Integer bTZMinute;

    @SerializedName("BTZDir")
    private String bTZDir;

    /**
     * Correction is a bare integer passed through as set; no default is applied here.
     */
    @SerializedName("BCorrection")
    private Integer bCorrection;

    /**
     * The G-prefixed fields repeat the B layout key for key, so a field added for one person needs
     * its twin for the other.
     */
    @SerializedName("GBirthday")
    private Integer gBirthday;

    @SerializedName("GBirthMonth")
    private Integer gBirthMonth;

    @SerializedName("GBirthYear")
    private Integer gBirthYear;

    @SerializedName("GBirthHour")
    private Integer gBirthHour;

    @SerializedName("GBirthMinute")
    private Integer gBirthMinute;

    @SerializedName("GBirthPlace")
    private String gBirthPlace;

    @SerializedName("GLongDegree")
    private Integer gLongDegree;

    @SerializedName("GLongMinute")
    private Integer gLongMinute;

    @SerializedName("GLongDir")
    private String gLongDir;

    @SerializedName("GLatDegree")
    private Integer gLatDegree;

    @SerializedName("GLatMinute")
    private Integer gLatMinute;

    @SerializedName("GLatDir")
    private String gLatDir;

    @SerializedName("GTZHour")
    private Integer gTZHour;

    @SerializedName("GTZMinute")
    private Integer gTZMinute;

    @SerializedName("GTZDir")
    private String gTZDir;

    @SerializedName("GCorrection")
    private Integer gCorrection;

    /**
     * poruthamType is an Integer chosen by the caller; this class holds no list of allowed values.
     */
    @SerializedName("poruthamType")
    private Integer poruthamType;

    /**
     * Names are separate from the birth fields and can be set or left null independently of them.
     */
    @SerializedName("BName")
    private String bName;

    @SerializedName("GName")
    private String gName;

    /**
     * Language is a plain string sent under the key language, with no check on its value.
     */
    @SerializedName("language")
    private String language;

    /**
     * Every getter returns the stored boxed value, which may be null, so unboxing it into an int
     * throws NullPointerException when the field was never set.
     */
    public Integer getBBirthday() {
        return bBirthday;
    }

    /**
     * Setters store the argument as given, including null or out-of-range values.
     */
    public void setBBirthday(Integer bBirthday) {
        this.bBirthday = bBirthday;
    }

    public Integer getBBirthMonth() {
        return bBirthMonth;
    }

    public void setBBirthMonth(Integer bBirthMonth) {
        this.bBirthMonth = bBirthMonth;
    }

    public Integer getBBirthYear() {
        return bBirthYear;
    }

    public void setBBirthYear(Integer bBirthYear) {
        this.bBirthYear = bBirthYear;
    }

    public Integer getBBirthHour() {
        return bBirthHour;
    }

    public void setBBirthHour(Integer bBirthHour) {
        this.bBirthHour = bBirthHour;
    }

    public Integer getBBirthMinute() {
        return bBirthMinute;
    }

    public void setBBirthMinute(Integer bBirthMinute) {
        this.bBirthMinute = bBirthMinute;
    }

    public String getBBirthPlace() {
        return bBirthPlace;
    }

    public void setBBirthPlace(String bBirthPlace) {
        this.bBirthPlace = bBirthPlace;
    }

    public Integer getBLongDegree() {
        return bLongDegree;
    }

    public void setBLongDegree(Integer bLongDegree) {
        this.bLongDegree = bLongDegree;
    }

    public Integer getBLongMinute() {
        return bLongMinute;
    }

    public void setBLongMinute(Integer bLongMinute) {
        this.bLongMinute = bLongMinute;
    }

    public String getBLongDir() {
        return bLongDir;
    }

    public void setBLongDir(String bLongDir) {
        this.bLongDir = bLongDir;
    }

    public Integer getBLatDegree() {
        return bLatDegree;
    }

    public void setBLatDegree(Integer bLatDegree) {
        this.bLatDegree = bLatDegree;
    }

    public Integer getBLatMinute() {
        return bLatMinute;
    }

    public void setBLatMinute(Integer bLatMinute) {
        this.bLatMinute = bLatMinute;
    }

    public String getBLatDir() {
        return bLatDir;
    }

    public void setBLatDir(String bLatDir) {
        this.bLatDir = bLatDir;
    }

    public Integer getBTZHour() {
        return bTZHour;
    }

    public void setBTZHour(Integer bTZHour) {
        this.bTZHour = bTZHour;
    }

    public Integer getBTZMinute() {
        return bTZMinute;
    }

    public void setBTZMinute(Integer bTZMinute) {
        this.bTZMinute = bTZMinute;
    }

    public String getBTZDir() {
        return bTZDir;
    }

    public void setBTZDir(String bTZDir) {
        this.bTZDir = bTZDir;
    }

    public Integer getBCorrection() {
        return bCorrection;
    }

    public void setBCorrection(Integer bCorrection) {
        this.bCorrection = bCorrection;
    }

    /**
     * The G accessors follow the same null rules as the B ones; no G value is ever derived from
     * its B twin.
     */
    public Integer getGBirthday() {
        return gBirthday;
    }

    public void setGBirthday(Integer gBirthday) {
        this.gBirthday = gBirthday;
    }

    public Integer getGBirthMonth() {
        return gBirthMonth;
    }

    public void setGBirthMonth(Integer gBirthMonth) {
        this.gBirthMonth = gBirthMonth;
    }

    public Integer getGBirthYear() {
        return gBirthYear;
    }

    public void setGBirthYear(Integer gBirthYear) {
        this.gBirthYear = gBirthYear;
    }

    public Integer getGBirthHour() {
        return gBirthHour;
    }

    public void setGBirthHour(Integer gBirthHour) {
        this.gBirthHour = gBirthHour;
    }

    public Integer getGBirthMinute() {
        return gBirthMinute;
    }

    public void setGBirthMinute(Integer gBirthMinute) {
        this.gBirthMinute = gBirthMinute;
    }

    public String getGBirthPlace() {
        return gBirthPlace;
    }

    public void setGBirthPlace(String gBirthPlace) {
        this.gBirthPlace = gBirthPlace;
    }

    public Integer getGLongDegree() {
        return gLongDegree;
    }

    public void setGLongDegree(Integer gLongDegree) {
        this.gLongDegree = gLongDegree;
    }

    public Integer getGLongMinute() {
        return gLongMinute;
    }

    public void setGLongMinute(Integer gLongMinute) {
        this.gLongMinute = gLongMinute;
    }

    public String getGLongDir() {
        return gLongDir;
    }

    public void setGLongDir(String gLongDir) {
        this.gLongDir = gLongDir;
    }

    public Integer getGLatDegree() {
        return gLatDegree;
    }

    public void setGLatDegree(Integer gLatDegree) {
        this.gLatDegree = gLatDegree;
    }

    public Integer getGLatMinute() {
        return gLatMinute;
    }

    public void setGLatMinute(Integer gLatMinute) {
        this.gLatMinute = gLatMinute;
    }

    public String getGLatDir() {
        return gLatDir;
    }

    public void setGLatDir(String gLatDir) {
        this.gLatDir = gLatDir;
    }

    public Integer getGTZHour() {
        return gTZHour;
    }

    public void setGTZHour(Integer gTZHour) {
        this.gTZHour = gTZHour;
    }

    public Integer getGTZMinute() {
        return gTZMinute;
    }

    public void setGTZMinute(Integer gTZMinute) {
        this.gTZMinute = gTZMinute;
    }

    public String getGTZDir() {
        return gTZDir;
    }

    public void setGTZDir(String gTZDir) {
        this.gTZDir = gTZDir;
    }

    public Integer getGCorrection() {
        return gCorrection;
    }

    public void setGCorrection(Integer gCorrection) {
        this.gCorrection = gCorrection;
    }

    /**
     * Returned as stored, so callers must handle null before comparing it as a number.
     */
    public Integer getPoruthamType() {
        return poruthamType;
    }

    public void setPoruthamType(Integer poruthamType) {
        this.poruthamType = poruthamType;
    }

    public String getBName() {
        return bName;
    }

    public void setBName(String bName) {
        this.bName = bName;
    }

    public String getGName() {
        return gName;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Setting null here leaves the language key null for Gson, the same as for every other field.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

}
