/*
 * Asks StandIn for a payment checksum through JSONParser.makeHttpRequest, posting the form fields
 * as the consultation flow does, and checks the answer. Runs as plain JUnit with no Robolectric
 * runner; each test calls StandIn.server() first.
 */
package com.alvorio.dailyhoroscope.view.consultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.view.consultancy.paytm.JSONParser;

import org.json.JSONObject;
import org.junit.Test;

/** The consultation's Paytm checksum, asked of the stand-in as GenerateCheckSumCoroutine asks it. */
public class ChecksumTest {
    private static final String URL = "https://apps.horoscopeapp.example/consultancy/Paytm_checksum/generateChecksum.php";

    @Test
    public void checksumComesBackForTheOrder() throws Exception {
        StandIn.server();
        // The fields are sent form-encoded; only TXN_AMOUNT is changed below to show that the
        // checksum depends on the fields.
        String fields = "MID=YOUR_PAYTM_MERCHANT_ID&ORDER_ID=ORD77&CUST_ID=c1&CHANNEL_ID=WAP&TXN_AMOUNT=499"
                + "&WEBSITE=horoscopeapp&EMAIL=token&CALLBACK_URL=https://example.invalid/cb&INDUSTRY_TYPE_ID=Retail";
        JSONObject answer = new JSONParser(null).makeHttpRequest(URL, "POST", fields);
        assertEquals("ORD77", answer.getString("ORDER_ID"));
        // The checksum string has to be exactly 64 characters long.
        assertEquals(64, answer.getString("CHECKSUMHASH").length());
        // the same fields give the same checksum; another amount another one
        assertEquals(answer.getString("CHECKSUMHASH"), new JSONParser(null).makeHttpRequest(URL, "POST", fields).getString("CHECKSUMHASH"));
        assertTrue(!answer.getString("CHECKSUMHASH").equals(new JSONParser(null)
                .makeHttpRequest(URL, "POST", fields.replace("499", "999")).getString("CHECKSUMHASH")));
    }

    @Test
    public void noOrderIdOrNoJsonGivesNoChecksum() throws Exception {
        StandIn.server();
        // Fields without an ORDER_ID give back a JSON object with an "error" key rather than a
        // checksum.
        assertTrue(new JSONParser(null).makeHttpRequest(URL, "POST", "MID=x").has("error"));
        // An answer that is not JSON gives null instead of an exception.
        assertNull(new JSONParser(null).makeHttpRequest("https://apps.horoscopeapp.example/consultancy/page.php", "GET", "a=1")); // not JSON
    }
}
