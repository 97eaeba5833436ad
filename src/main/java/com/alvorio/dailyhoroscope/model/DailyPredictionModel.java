/*
 * Immutable record of one stored prediction. The four strings given to the constructor are kept as
 * they are and only read back through getters, so the date and category stay in whatever text form
 * the caller used.
 */
package com.alvorio.dailyhoroscope.model;

/** One day's prediction of one category for a profile, as stored in the userDailyHoroscope table. */
public final class DailyPredictionModel {
    private final String userId;
    private final String date;
    private final String category;
    private final String predictionData;

    public DailyPredictionModel(String userId, String date, String category, String predictionData) {
        this.userId = userId;
        this.date = date;
        this.category = category;
        this.predictionData = predictionData;
    }

    public String getUserId() {
        return userId;
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }

    public String getPredictionData() {
        return predictionData;
    }
}
