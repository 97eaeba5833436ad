/*
 * Pairs a product SKU with a report language and product name. These are set either by the
 * three-argument constructor or by the setters.
 */
package com.alvorio.dailyhoroscope.model;

public class LanguageSkuModel {
    String productSku;
    String reportLanguage;
    String prodName;

    public LanguageSkuModel(String productSku, String reportLanguage, String prodName) {
        this.productSku = productSku;
        this.reportLanguage = reportLanguage;
        this.prodName = prodName;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getReportLanguage() {
        return reportLanguage;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public void setReportLanguage(String reportLanguage) {
        this.reportLanguage = reportLanguage;
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public LanguageSkuModel(){

    }
}
