/*
 * Gson model for one sign object, with the same five string keys and layout as Femalesign;
 * LoveCompatibilityResponseModel nests it under malesign.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import com.google.gson.annotations.SerializedName;

public class Malesign {
    /**
     * Values are stored as received without parsing or checks; a key absent from the JSON leaves
     * its field null, which the popup then shows as empty text.
     */
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("ruler")
    private String ruler;
    @SerializedName("element")
    private String element;
    @SerializedName("quality")
    private String quality;
    @SerializedName("name")
    private  String name;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getRuler() {
        return ruler;
    }

    public void setRuler(String ruler) {
        this.ruler = ruler;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
