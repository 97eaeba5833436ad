/*
 * Holds one cart entry: a product with its pricing breakdown, coupon, profile references and
 * consultation data, all stored as strings. Values enter only through the three constructors and
 * leave through getters. No setters exist, so outside this package an instance stays as it was
 * built. The checkout contract takes lists of this type to build order items, SKU lists and
 * payment parameters.
 */
package com.alvorio.dailyhoroscope.model;

public class CartDataModel {

    String productId;
    String productSku;
    String amount;
    String reportLanguage;

    String productName;

    String userProfile;
    String poruthamData;

    /**
     * Price and discount parts are kept as text, so any arithmetic on them needs parsing by the
     * caller.
     */
    String basePrice,defaultDiscount,appDiscount,subscriptionDiscount,couponDiscount,couponCode;

    String timestamp;

    String profileIndex;
    String partnerProfileIndex;

    String consultationData;

    String productImage;
    String productStatus;

    /**
     * Leaves productId null. productName comes before productSku here, unlike the field order, so
     * positional arguments must follow this parameter order.
     */
    public CartDataModel(String productName, String productSku, String amount, String userProfile, String poruthamData, String reportLanguage,
                         String basePrice,String defaultDiscount,String appDiscount,String subscriptionDiscount,String couponDiscount, String couponCode,String timestamp,
                         String profileIndex, String partnerProfileIndex, String consultationData, String productImage,String productStatus) {
        this.productSku = productSku;
        this.reportLanguage = reportLanguage;
        this.amount = amount;
        this.productName = productName;

        this.userProfile = userProfile;
        this.poruthamData = poruthamData;
        this.basePrice = basePrice;

        this.defaultDiscount = defaultDiscount;
        this.appDiscount = appDiscount;
        this.subscriptionDiscount = subscriptionDiscount;
        this.couponDiscount = couponDiscount;

        this.couponCode = couponCode;
        this.timestamp = timestamp;

        this.profileIndex = profileIndex;
        this.partnerProfileIndex = partnerProfileIndex;
        this.consultationData = consultationData;

        this.productImage = productImage;
        this.productStatus = productStatus;
    }

    /**
     * Amount is held separately from basePrice and the discounts, and nothing here checks that it
     * matches them.
     */
    public String getAmount() {
        return amount;
    }

    public String getAppDiscount() {
        return appDiscount;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getConsultationData() {
        return consultationData;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getDefaultDiscount() {
        return defaultDiscount;
    }

    public String getPartnerProfileIndex() {
        return partnerProfileIndex;
    }

    public String getPoruthamData() {
        return poruthamData;
    }

    /**
     * Returns null for an entry made with the first constructor, which has no productId parameter.
     */
    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getProfileIndex() {
        return profileIndex;
    }

    public String getReportLanguage() {
        return reportLanguage;
    }

    public String getSubscriptionDiscount() {
        return subscriptionDiscount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserProfile() {
        return userProfile;
    }

    /**
     * Same as the first constructor plus a leading productId. All 19 parameters are strings, so
     * swapped arguments still compile.
     */
    public CartDataModel(String productId,String productName, String productSku, String amount, String userProfile, String poruthamData, String reportLanguage,
                         String basePrice,String defaultDiscount,String appDiscount,String subscriptionDiscount,String couponDiscount, String couponCode,String timestamp,
                         String profileIndex, String partnerProfileIndex, String consultationData, String productImage,String productStatus) {
        this.productId = productId;
        this.productSku = productSku;
        this.reportLanguage = reportLanguage;
        this.amount = amount;
        this.productName = productName;

        this.userProfile = userProfile;
        this.poruthamData = poruthamData;
        this.basePrice = basePrice;

        this.defaultDiscount = defaultDiscount;
        this.appDiscount = appDiscount;
        this.subscriptionDiscount = subscriptionDiscount;
        this.couponDiscount = couponDiscount;

        this.couponCode = couponCode;
        this.timestamp = timestamp;

        this.profileIndex = profileIndex;
        this.partnerProfileIndex = partnerProfileIndex;
        this.consultationData = consultationData;

        this.productImage = productImage;
        this.productStatus = productStatus;
    }
    /**
     * Minimal entry with only id, SKU and amount. Every other getter returns null for it, so code
     * reading names, prices or profiles must handle null.
     */
    public CartDataModel(String productId,String productSku,String amount){
     this.productId = productId;
     this.productSku = productSku;
     this.amount = amount;
    }

}
