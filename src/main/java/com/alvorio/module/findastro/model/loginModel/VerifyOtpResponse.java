/*
 * Read-only response model without @SerializedName, so a JSON mapper must match the keys to the
 * field names exactly: success, accessToken, token, and user with name and email. Any absent key
 * leaves its field false or null.
 */
package com.alvorio.module.findastro.model.loginModel;

/** The answer to an OTP check as OtpVerifyCallback reads it. */
public final class VerifyOtpResponse {
    private boolean success;
    private String accessToken;
    private String token;
    private User user;

    public boolean isSuccess() {
        return success;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public static final class User {
        private String name;
        private String email;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }
}
