/*
 * Carries one upsell offer as eight strings set once in the constructor and read back through
 * getters. No amount is parsed or checked here. Price, topay and the three discount values are
 * whatever text the caller supplied, and nothing here ties price less the discounts to topay.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * A product offered beside the cart: its sku, name, image, list price, amount to pay and the
 * discounts that lead from one to the other.
 */
public class UpsellingModel {
    final String sku;
    final String productName;
    final String imageUrl;
    /**
     * Kept as text; any arithmetic on these amounts must parse them first.
     */
    final String price;
    final String topay;
    final String discount;
    final String appDiscount;
    final String couponDiscount;

    public UpsellingModel(String sku, String productName, String imageUrl, String price, String topay,
                          String discount, String appDiscount, String couponDiscount) {
        this.sku = sku;
        this.productName = productName;
        this.imageUrl = imageUrl;
        this.price = price;
        this.topay = topay;
        this.discount = discount;
        this.appDiscount = appDiscount;
        this.couponDiscount = couponDiscount;
    }

    public String getSku() {
        return sku;
    }

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getTopay() {
        return topay;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAppDiscount() {
        return appDiscount;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }
}
