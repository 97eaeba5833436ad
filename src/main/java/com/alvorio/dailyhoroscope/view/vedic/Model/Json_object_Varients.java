/*
 * Plain mutable holder for nine strings in dailyHoro, panchanga, premium and subscrib groups, each
 * with one getter and one setter and no validation or defaults beyond null.
 */
package com.alvorio.dailyhoroscope.view.vedic.Model;

public class Json_object_Varients {
    private String dailyHoroContent;
    private String dailyHoroTitle;
    private String dailyHoroTitleTo;
    /**
     * The field name already starts with get, so its accessors come out as getGetPremium_id and
     * setGetPremium_id; callers must use those doubled names.
     */
    private String getPremium_id;
    private String panchangaTitle;
    private String panchangaValue;
    private String premium_text;
    /**
     * Spelled subcrib here but subscrib in subscrib_text below, so the accessor pair differs in
     * spelling: getSubcrib_id versus getSubscrib_text.
     */
    private String subcrib_id;
    private String subscrib_text;

    public String getDailyHoroContent() {
        return this.dailyHoroContent;
    }

    public String getDailyHoroTitle() {
        return this.dailyHoroTitle;
    }

    public String getDailyHoroTitleTo() {
        return this.dailyHoroTitleTo;
    }

    public String getGetPremium_id() {
        return this.getPremium_id;
    }

    public String getPanchangaTitle() {
        return this.panchangaTitle;
    }

    public String getPanchangaValue() {
        return this.panchangaValue;
    }

    public String getPremium_text() {
        return this.premium_text;
    }

    public String getSubcrib_id() {
        return this.subcrib_id;
    }

    public String getSubscrib_text() {
        return this.subscrib_text;
    }

    public void setDailyHoroContent(String dailyHoroContent2) {
        this.dailyHoroContent = dailyHoroContent2;
    }

    public void setDailyHoroTitle(String dailyHoroTitle2) {
        this.dailyHoroTitle = dailyHoroTitle2;
    }

    public void setDailyHoroTitleTo(String dailyHoroTitleTo2) {
        this.dailyHoroTitleTo = dailyHoroTitleTo2;
    }

    public void setGetPremium_id(String getPremium_id2) {
        this.getPremium_id = getPremium_id2;
    }

    public void setPanchangaTitle(String panchangaTitle2) {
        this.panchangaTitle = panchangaTitle2;
    }

    public void setPanchangaValue(String panchangaValue2) {
        this.panchangaValue = panchangaValue2;
    }

    public void setPremium_text(String premium_text2) {
        this.premium_text = premium_text2;
    }

    public void setSubcrib_id(String subcrib_id2) {
        this.subcrib_id = subcrib_id2;
    }

    public void setSubscrib_text(String subscrib_text2) {
        this.subscrib_text = subscrib_text2;
    }
}
