/*
 * Response of AstroApi.requestOtp and resendOtp. The ids under "data" are longs, but resendOtp and
 * verifyOtp take id as a String, so callers must convert them.
 */
package com.alvorio.module.findastro.model.requestotp;

/** The answer to an OTP request or resend: the request's id and the user's id under "data". */
public final class OtpResponse {
    private Data data;

    /**
     * Returns null when the response has no "data", so check it before reading getId or getUserId.
     */
    public Data getData() {
        return data;
    }

    public static final class Data {
        private long id;
        private long userId;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }
    }
}
