/*
 * Holds one purchase record as plain mutable strings, including values such as price, purchase
 * date and date of birth that are never parsed or checked here. Callers fill it through one of two
 * constructors and may then change any field through its setter; getters return the stored
 * reference unchanged, so a field never set stays null.
 */
package com.alvorio.dailyhoroscope.phaseII.model;

public final class PurchaseModel {
    private String currency;
    private String dob;
    private String orderId;
    /**
     * Kept as text, so any formatting or arithmetic on the amount is up to the caller; the
     * currency is stored separately.
     */
    private String price;
    private String productName;
    private String productType;
    private String profileName;
    private String purchaseDate;
    private String reportPath;
    private String status;
    private String userId;
    private String userProfile;

    /**
     * The argument order differs from the field order: profileName, reportPath, orderId, userId,
     * productType, purchaseDate, status, price, dob, productName, userProfile, currency. Since all
     * twelve are String, swapping two arguments still compiles and only shows up as wrong values
     * at run time, so check call sites against this order.
     */
    public PurchaseModel(String profileName, String reportPath, String orderId, String userId, String productType, String purchaseDate, String status, String price, String dob, String productName, String userProfile, String currency) {
        this.profileName = profileName;
        this.reportPath = reportPath;
        this.orderId = orderId;
        this.userId = userId;
        this.productType = productType;
        this.purchaseDate = purchaseDate;
        this.status = status;
        this.price = price;
        this.dob = dob;
        this.productName = productName;
        this.userProfile = userProfile;
        this.currency = currency;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductType() {
        return this.productType;
    }

    public final String getProfileName() {
        return this.profileName;
    }

    public final String getPurchaseDate() {
        return this.purchaseDate;
    }

    public final String getReportPath() {
        return this.reportPath;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserProfile() {
        return this.userProfile;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductType(String productType) {
        this.productType = productType;
    }

    public final void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public final void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public final void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * Sets only five fields; reportPath, userId, purchaseDate, status, price, productName and
     * currency stay null, so for example getPrice() returns null until a setter fills it.
     */
    public PurchaseModel(String profileName, String dob, String orderId, String productType, String userProfile) {
        this.profileName = profileName;
        this.dob = dob;
        this.orderId = orderId;
        this.productType = productType;
        this.userProfile = userProfile;
    }
}
