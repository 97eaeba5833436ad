/*
 * Response of AstroApi.verifyOtp. Each @SerializedName binds a JSON key to a field, so the short
 * accessors keep their names while the wire names stay readable. When the JSON leaves a key out,
 * the booleans stay false and the references stay null.
 */
package com.alvorio.module.findastro.model.RegisterModel;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to an OTP check. The callers read it by the short names: a() the access token, b()
 * whether the number is already registered, c() whether the OTP was right, d() the token and e() the
 * user, whose a() is the email.
 */
public final class RegisterResponse {
    /**
     * These key strings must match the server's JSON exactly; renaming a Java field is harmless,
     * but changing a string breaks the mapping.
     */
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("isRegistered")
    private boolean registered;
    @SerializedName("success")
    private boolean success;
    @SerializedName("token")
    private String token;
    @SerializedName("user")
    private User user;

    public String a() {
        return accessToken;
    }

    public boolean b() {
        return registered;
    }

    public boolean c() {
        return success;
    }

    public String d() {
        return token;
    }

    public User e() {
        return user;
    }

    /**
     * Nested object read from "user"; e() returns null when the response has none, so check it
     * before calling e().a().
     */
    public static final class User {
        @SerializedName("email")
        private String email;

        public String a() {
            return email;
        }
    }
}
