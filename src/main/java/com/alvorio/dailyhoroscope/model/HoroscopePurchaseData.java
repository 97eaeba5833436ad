/*
 * Mutable record of a purchased report and the birth details of the person it is for: date, time
 * and place of birth, name, gender and language. It has only the implicit no-argument constructor,
 * so it is filled field by field through the setters. Each getter returns what was last set.
 */
package com.alvorio.dailyhoroscope.model;

public class HoroscopePurchaseData {

    /**
     * Stays 0 until setUserId is called, since it is a primitive long.
     */
    private long userId;
    private String userDob;
    private String userTob;
    private String userPob;
    private String userName;
    /**
     * Starts as an empty string, so getUserGender returns "" rather than null when no gender was
     * set. The other string fields start as null.
     */
    private String userGender = "";
    private String userLang;
    /**
     * The update and delete flags are stored as strings, not booleans, so callers compare text.
     */
    private String isUpdated;
    private String isDeleted;
    private String reportLanguage;
    private String reportType;
    private String reportId;

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getIsUpdated() {
        return isUpdated;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportLanguage() {
        return reportLanguage;
    }

    public String getReportType() {
        return reportType;
    }

    public String getUserDob() {
        return userDob;
    }

    public String getUserGender() {
        return userGender;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserLang() {
        return userLang;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPob() {
        return userPob;
    }

    public String getUserTob() {
        return userTob;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportLanguage(String reportLanguage) {
        this.reportLanguage = reportLanguage;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setUserDob(String userDob) {
        this.userDob = userDob;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLang(String userLang) {
        this.userLang = userLang;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPob(String userPob) {
        this.userPob = userPob;
    }

    public void setUserTob(String userTob) {
        this.userTob = userTob;
    }

}
