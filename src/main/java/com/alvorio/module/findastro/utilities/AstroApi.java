/*
 * Retrofit service for the finder's backend. resendOtp and verifyOtp take an id, which an
 * OtpResponse supplies as data.id, along with the phone. The RegisterResponse from verifyOtp
 * carries the access token and token that the two profile calls send as their Authorization and
 * token headers. The OTP calls send form-encoded fields, while the profile calls send their bodies
 * through the configured converter.
 */
package com.alvorio.module.findastro.utilities;

import com.alvorio.module.findastro.model.AstroIdListRequest;
import com.alvorio.module.findastro.model.AstroRequest;
import com.alvorio.module.findastro.model.LanguageUpdateResponse;
import com.alvorio.module.findastro.model.RegisterModel.RegisterResponse;
import com.alvorio.module.findastro.model.UserResponse;
import com.alvorio.module.findastro.model.requestotp.OtpResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The astrologer finder's API (base URL .../api/v1/): phone login with an OTP and the user's profile. */
public interface AstroApi {
    @FormUrlEncoded
    @POST("user/otp")
    Call<OtpResponse> requestOtp(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/otp/resend")
    Call<OtpResponse> resendOtp(@Field("id") String id, @Field("phone") String phone);

    /**
     * All six fields are strings, so consent, errorMessage and extra travel in the same form as
     * the phone and the code.
     */
    @FormUrlEncoded
    @POST("user/otp/verify")
    Call<RegisterResponse> verifyOtp(@Field("id") String id, @Field("phone") String phone, @Field("otp") String otp,
                                     @Field("consent") String consent, @Field("errorMessage") String errorMessage,
                                     @Field("extra") String extra);

    /**
     * Posts the language ids and gets back only a success flag; both headers come from a
     * successful verifyOtp.
     */
    @POST("profile/user/language")
    Call<LanguageUpdateResponse> fetchLanguages(@Header("Authorization") String accessToken, @Header("token") String token,
                                                @Body AstroIdListRequest languageIds);

    /**
     * Posts the AstroRequest as the body; call normalize on it first so that null fields are sent
     * as "".
     */
    @POST("profile/user/edit")
    Call<UserResponse> addUser(@Header("Authorization") String accessToken, @Header("token") String token,
                               @Body AstroRequest user);
}
