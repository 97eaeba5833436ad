/*
 * Gson model for a response that nests two sign objects under malesign and femalesign and a
 * prediction text under the capitalised key Prediction.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import com.google.gson.annotations.SerializedName;

public class LoveCompatibilityResponseModel {
    @SerializedName("malesign")
    private Malesign malesign;
    @SerializedName("femalesign")
    private Femalesign femalesign;
    /**
     * Gson matches keys case-sensitively, so only "Prediction" fills this field; a lower-case
     * "prediction" key would leave it null.
     */
    @SerializedName("Prediction")
    private String prediction;

    public Malesign getMalesign() {
        return malesign;
    }

    public void setMalesign(Malesign malesign) {
        this.malesign = malesign;
    }

    public Femalesign getFemalesign() {
        return femalesign;
    }

    public void setFemalesign(Femalesign femalesign) {
        this.femalesign = femalesign;
    }

    public String getPrediction() {
        return prediction;
    }

    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }
}
