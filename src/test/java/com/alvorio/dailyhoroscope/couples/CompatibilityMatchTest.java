/*
 * Calls CompatibilityViewModel directly, with no screen. addBoyGirlData turns two profiles, a
 * language code and a matching type into a JSON request string. makeCompatabilityApiCall sends
 * that request and posts the outcome into the MutableLiveData the caller supplies. The test checks
 * a few request fields, then waits for a SUCCESS resource whose data carries the report HTML.
 */
package com.alvorio.dailyhoroscope.couples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The matching call of the compatibility screens (PORUTHAM), answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CompatibilityMatchTest {

    @Test
    public void twoProfilesAreMatchedAndTheReportPageIsPosted() throws Exception {
        StandIn.server();
        CompatibilityViewModel viewModel = new CompatibilityViewModel(RuntimeEnvironment.getApplication());
        UserVarients boy = Home.profile("Amit", "Male", "05-11-1990", "10:30");
        String input = viewModel.addBoyGirlData(boy, Home.profile("Rina", "Female", "21-03-1992", "18:05"), "BEN", 4);
        // The request is parsed back as JSON so single fields can be checked: the boy's birth
        // year, the girl's name, the girl's time zone minute and the type passed in.
        JSONObject request = new JSONObject(input);
        assertEquals(1990, request.getInt("BBirthYear"));
        assertEquals("Rina", request.getString("GName"));
        assertEquals(30, request.getInt("GTZMinute"));
        assertEquals(4, request.getInt("poruthamType"));

        MutableLiveData<Resource<String>> result = new MutableLiveData<>();
        // The caller owns the LiveData and nothing observes it, so its value is polled until the
        // call posts a result.
        viewModel.makeCompatabilityApiCall(input, result, boy);
        assertTrue(StandIn.await(() -> result.getValue() != null));
        assertEquals(Status.SUCCESS, result.getValue().getStatus());
        String html = new JSONObject(result.getValue().getData()).getString("html");
        // The ampersand between the two names arrives HTML-escaped, so the check looks for &amp;.
        assertTrue(html.contains("Amit &amp; Rina"));
    }
}
