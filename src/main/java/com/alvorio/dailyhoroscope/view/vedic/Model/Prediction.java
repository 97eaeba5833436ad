/*
 * Mutable pair of a title and an HTML string; the fields carry an m prefix that the getters and
 * setters drop.
 */
package com.alvorio.dailyhoroscope.view.vedic.Model;

public class Prediction {
    private String mHtml;
    private String mTitle;

    public String getHtml() {
        return this.mHtml;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setHtml(String html) {
        this.mHtml = html;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
