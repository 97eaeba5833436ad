/*
 * Mutable request body for AstroApi.addUser. Callers fill it through the setters and then call
 * normalize before sending, so every string field that normalize covers is trimmed and a null
 * becomes "". The place name is trimmed when it is set instead, and stays null if given null.
 * Latitude and longitude are stored exactly as given and never pass through normalize.
 * getBirthDate and getDateOfBirth both read the same dateOfBirth field.
 */
package com.alvorio.module.findastro.model;

/**
 * The add-user body that OtpFragment builds from the parent app's profile: the birth details as
 * the finder's profile takes them (date dd/MM/yyyy, time hh:mm a, place and its coordinates).
 */
public final class AstroRequest {
    private String name;
    private String dateOfBirth;
    private String birthTime;
    private String email;
    private String phone;
    private String tradition;
    private String token;
    private String timeZone;
    private String placeName;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /** The birth date as AddUserCallback reads it back (dd/MM/yyyy). */
    public String getBirthDate() {
        return dateOfBirth;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTradition() {
        return tradition;
    }

    public void setTradition(String tradition) {
        this.tradition = tradition;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Trims here because normalize skips placeName; for example, " Delhi " is stored as "Delhi",
     * while null stays null and is not turned into "".
     */
    public void setPlaceName(String placeName) {
        this.placeName = placeName == null ? null : placeName.trim();
    }

    /**
     * Stored untrimmed and possibly null; normalize does not touch latitude or longitude.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /** Trims the fields set so far; a profile field the parent app left out is sent as "". */
    public void normalize() {
        // Each field is cleaned on its own, so the order does not matter, and calling normalize
        // twice gives the same result as calling it once.
        name = clean(name);
        dateOfBirth = clean(dateOfBirth);
        birthTime = clean(birthTime);
        email = clean(email);
        phone = clean(phone);
        tradition = clean(tradition);
        token = clean(token);
        timeZone = clean(timeZone);
    }

    /**
     * Maps null to "" and otherwise strips leading and trailing whitespace; for example, " 12:30
     * PM " becomes "12:30 PM".
     */
    private static String clean(String value) {
        return value == null ? "" : value.trim();
    }
}
