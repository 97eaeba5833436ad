/*
 * Runs AstroApi's phone sign-in calls through one Retrofit client against the local server from
 * StandIn.server(). The id a request returns ties later resend and verify calls to that request,
 * and sentCode reads back the code the server last issued for a number. One test walks through
 * request, resend, verify, languages, profile and a second sign-in. The other checks that bad
 * input is refused.
 */
package com.alvorio.module.findastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.network.ServerAddressInterceptor;
import com.alvorio.module.findastro.model.AstroIdListRequest;
import com.alvorio.module.findastro.model.AstroRequest;
import com.alvorio.module.findastro.model.RegisterModel.RegisterResponse;
import com.alvorio.module.findastro.model.requestotp.OtpResponse;
import com.alvorio.module.findastro.utilities.AstroApi;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The finder's phone login as its screens send it (the same Retrofit set-up), answered by the stand-in. */
public class AstroApiTest {
    /**
     * Built once in setUp and shared by both tests.
     */
    private static AstroApi api;

    @BeforeClass
    public static void setUp() throws Exception {
        StandIn.server();
        // Retrofit rejects a base URL without a trailing slash, so this one must end in one; the
        // endpoint paths of AstroApi resolve under it.
        api = new Retrofit.Builder().baseUrl("https://api.service.example/api/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(ServerAddressInterceptor.client()).build().create(AstroApi.class);
    }

    /**
     * Fetches the server's test endpoint for the number and returns the code field of its JSON
     * reply. If that field is missing, getString throws JSONException and the test fails. The
     * try-with-resources closes the Scanner and, with it, the stream.
     */
    private static String sentCode(String phone) throws Exception {
        try (Scanner in = new Scanner(new URL(StandIn.server() + "/__test__/otp?phone=" + phone).openStream(), "UTF-8")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            return new JSONObject(in.useDelimiter("\\A").next()).getString("code");
        }
    }

    @Test
    public void otpRequestedResentAndVerifiedThenProfileSent() throws Exception {
        String phone = "9876500001";
        Response<OtpResponse> sent = api.requestOtp(phone).execute();
        assertEquals(200, sent.code());
        // Turned into a String because the resend and verify calls take the id in that form.
        String id = String.valueOf(sent.body().getData().getId());
        String first = sentCode(phone);

        Response<OtpResponse> resent = api.resendOtp(id, phone).execute();
        assertEquals(200, resent.code());
        assertEquals(sent.body().getData().getId(), resent.body().getData().getId());
        String code = sentCode(phone);
        // The server may send the same code again. Only a changed code lets the test check that
        // the old one is refused.
        if (!code.equals(first)) {
            // the first code no longer counts
            assertFalse(api.verifyOtp(id, phone, first, "1", "null", "").execute().body().c());
        }

        RegisterResponse verified = api.verifyOtp(id, phone, code, "1", "null", "").execute().body();
        assertTrue(verified.c());
        assertFalse(verified.b()); // a new number: not registered yet, so the language and profile steps follow

        AstroIdListRequest languages = new AstroIdListRequest();
        languages.setLanguageIds(Arrays.asList("1", "2"));
        String bearer = "Bearer " + verified.a();
        assertTrue(api.fetchLanguages(bearer, verified.d(), languages).execute().body().isSuccess());

        AstroRequest user = new AstroRequest();
        user.setName("Asha");
        user.setDateOfBirth("05/11/1990");
        user.normalize();
        assertEquals(200, api.addUser(bearer, verified.d(), user).execute().code());

        // signing in again: the number is now registered
        String again = String.valueOf(api.requestOtp(phone).execute().body().getData().getId());
        // sentCode is read after the new request, so it gives the code of that request and not the
        // earlier one.
        RegisterResponse second = api.verifyOtp(again, phone, sentCode(phone), "1", "null", "").execute().body();
        assertTrue(second.c() && second.b());
    }

    @Test
    public void wrongOtpShortNumberAndMissingTokenAreRefused() throws Exception {
        String phone = "9876500002";
        String id = String.valueOf(api.requestOtp(phone).execute().body().getData().getId());
        // Picks a code sure to differ from the one sent: a sent 000000 gives 111111, and any other
        // code gives 000000.
        String wrong = sentCode(phone).equals("000000") ? "111111" : "000000";
        RegisterResponse refused = api.verifyOtp(id, phone, wrong, "1", "null", "").execute().body();
        assertFalse(refused.c());
        assertNull(refused.a());

        // On a 4xx status Retrofit leaves body() null and puts the reply in errorBody(), which is
        // why the next line expects null.
        Response<OtpResponse> shortNumber = api.requestOtp("12345").execute();
        assertEquals(400, shortNumber.code());
        assertNull(shortNumber.body());
        assertEquals(400, api.resendOtp("1", "9876500003").execute().code()); // nothing sent to resend

        AstroRequest user = new AstroRequest();
        user.setName("Asha");
        assertEquals(401, api.addUser("Bearer nobody", "", user).execute().code());
    }
}
