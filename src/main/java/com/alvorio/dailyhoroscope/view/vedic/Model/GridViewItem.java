/*
 * Mutable holder for a title string, a content string and an int icons value, with plain getters
 * and setters; unset fields stay null or 0.
 */
package com.alvorio.dailyhoroscope.view.vedic.Model;

public class GridViewItem {
    private String content;
    private int icons;
    private String title;

    public String getContent() { return this.content; }

    public int getIcons() {
        return this.icons;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content2) {
        this.content = content2;
    }

    public void setIcons(int icons2) {
        this.icons = icons2;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }
}
