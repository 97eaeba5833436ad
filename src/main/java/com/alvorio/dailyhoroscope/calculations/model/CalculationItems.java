/*
 * Holds sixteen independent string values, one per field, each read and written through its own
 * getter and setter with no checks or conversion.
 */
package com.alvorio.dailyhoroscope.calculations.model;

public class CalculationItems {

    /**
     * The class has only the implicit no-argument constructor, so every field is null until its
     * setter is called, and callers reading a getter must allow for null.
     */
    private String ashtavarga;
    private String astroday;
    private String astrotime;
    private String bhava;
    private String bhavabala;
    private String dasa;
    private String navamsa;
    private String papapoints;
    private String prashna;
    private String raasi;
    private String shadbala;
    private String shodasavarga;
    private String spudam;
    private String strength;
    private String sublord;
    private String yoga;


    /**
     * Some accessor names capitalise differently from their fields. getAshtaVarga and
     * setAshtaVarga use ashtavarga, so under JavaBeans naming the property is ashtaVarga while the
     * field is ashtavarga.
     */
    public String getAshtaVarga() {
        return ashtavarga;
    }

    /**
     * getAstroDay and getAstroTime follow the same split as getAshtaVarga, as do getPapaPoints and
     * getShodasaVarga further down.
     */
    public String getAstroDay() {
        return astroday;
    }

    public String getAstroTime() {
        return astrotime;
    }

    public String getBhava() {
        return bhava;
    }

    /**
     * getBhavabala keeps the field's lower-case spelling, so both naming styles sit side by side
     * in this class.
     */
    public String getBhavabala() {
        return bhavabala;
    }

    public String getDasa() {
        return dasa;
    }

    public String getNavamsa() {
        return navamsa;
    }

    public String getPapaPoints() {
        return papapoints;
    }

    public String getPrashna() {
        return prashna;
    }

    public String getRaasi() {
        return raasi;
    }

    public String getShadbala() {
        return shadbala;
    }

    public String getShodasaVarga() {
        return shodasavarga;
    }

    public String getSpudam() {
        return spudam;
    }

    public String getStrength() {
        return strength;
    }

    public String getSublord() {
        return sublord;
    }

    public String getYoga() {
        return yoga;
    }

    /**
     * Each setter stores the value as given, including null or an empty string, and a later call
     * overwrites the earlier value.
     */
    public void setAshtaVarga(String ashtavarga) {
        this.ashtavarga = ashtavarga;
    }

    public void setAstroDay(String astroday) {
        this.astroday = astroday;
    }

    public void setAstroTime(String astrotime) {
        this.astrotime = astrotime;
    }

    public void setBhava(String bhava) {
        this.bhava = bhava;
    }

    public void setBhavabala(String bhavabala) {
        this.bhavabala = bhavabala;
    }

    public void setDasa(String dasa) {
        this.dasa = dasa;
    }

    public void setNavamsa(String navamsa) {
        this.navamsa = navamsa;
    }

    public void setPapaPoints(String papapoints) {
        this.papapoints = papapoints;
    }

    public void setPrashna(String prashna) {
        this.prashna = prashna;
    }

    public void setRaasi(String raasi) {
        this.raasi = raasi;
    }

    public void setShadbala(String shadbala) {
        this.shadbala = shadbala;
    }

    public void setShodasaVarga(String shodasavarga) {
        this.shodasavarga = shodasavarga;
    }

    public void setSpudam(String spudam) {
        this.spudam = spudam;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public void setSublord(String sublord) {
        this.sublord = sublord;
    }

    public void setYoga(String yoga) {
        this.yoga = yoga;
    }
}
