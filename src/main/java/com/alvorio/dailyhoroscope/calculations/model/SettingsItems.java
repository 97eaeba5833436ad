/*
 * Carries chart settings in one of two forms, chosen by the constructor: nine strings or six int
 * pos values. Neither constructor fills the other group. So an object built from strings returns 0
 * from every getPos method, and one built from ints returns null from every string getter.
 */
package com.alvorio.dailyhoroscope.calculations.model;

public class SettingsItems {


    private String ayanamsa;
    private String chartStyle;
    private String gulikanVisibility;
    private String sunriseMethod;
    private String bhavaType;
    private String astroDay;
    private String dasaSystem;
    private String ayanamsaBaseYear;
    private String ayanamsaPrecision;

    /**
     * Stores all nine arguments unchanged, nulls included. chartStyle, ayanamsaBaseYear and
     * ayanamsaPrecision have no int counterpart in the other group.
     */
    public SettingsItems(String ayanamsa, String chartStyle, String gulikanVisibility, String sunriseMethod, String bhavaType, String astroDay, String dasaSystem, String ayanamsaBaseYear, String ayanamsaPrecision) {

        this.ayanamsa = ayanamsa;

        this.chartStyle = chartStyle;

        this.gulikanVisibility = gulikanVisibility;

        this.sunriseMethod = sunriseMethod;

        this.bhavaType = bhavaType;

        this.astroDay = astroDay;

        this.dasaSystem = dasaSystem;

        this.ayanamsaBaseYear = ayanamsaBaseYear;

        this.ayanamsaPrecision = ayanamsaPrecision;
    }

    public String getAstroDay() {
        return astroDay;
    }





    public String getAyanamsa() {
        return ayanamsa;
    }

    public String getAyanamsaBaseYear() {
        return ayanamsaBaseYear;
    }

    public String getAyanamsaPrecision() {
        return ayanamsaPrecision;
    }

    public String getBhavaType() {
        return bhavaType;
    }

    public String getChartStyle() {
        return chartStyle;
    }

    public String getDasaSystem() {
        return dasaSystem;
    }

    public String getGulikanVisibility() {
        return gulikanVisibility;
    }


    public String getSunriseMethod() {
        return sunriseMethod;
    }

    /**
     * These getters read fields declared further down, which Java allows for instance fields.
     */
    public int getPosAyanamsa() {
        return posAyanamsa;
    }

    public int getPosGulikanVisibility() {
        return posGulikanVisibility;
    }

    public int getPosSunriseMethod() {
        return posSunriseMethod;
    }

    public int getPosBhavaType() {
        return posBhavaType;
    }

    public int getPosAstroDay() {
        return posAstroDay;
    }

    public int getPosDasaSystem() {
        return posDasaSystem;
    }

    private int posAyanamsa;
    private int posGulikanVisibility;
    private int posSunriseMethod;
    private int posBhavaType;
    private int posAstroDay;
    private int posDasaSystem;
    /**
     * Takes six ints against the other constructor's nine Strings, so the argument count alone
     * selects the constructor. Values are stored with no range check, so negative numbers are kept
     * as given.
     */
    public SettingsItems(int posAyanamsa, int posGulikanVisibility, int posSunriseMethod, int posBhavaType, int posAstroDay, int posDasaSystem) {
        this.posAyanamsa = posAyanamsa;
        this.posGulikanVisibility = posGulikanVisibility;
        this.posSunriseMethod = posSunriseMethod;
        this.posBhavaType = posBhavaType;
        this.posAstroDay = posAstroDay;
        this.posDasaSystem = posDasaSystem;

    }
}
