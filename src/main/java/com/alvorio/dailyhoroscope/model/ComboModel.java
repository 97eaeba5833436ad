/*
 * Holds a report's name and file address, fixed at construction; the two getters return exactly
 * what was passed in, null included.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * One row of the combo download dialog: a report's name and the address of its file.
 */
public class ComboModel {
    final String productName;
    final String productUrl;

    public ComboModel(String productName, String productUrl) {
        this.productName = productName;
        this.productUrl = productUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }
}
