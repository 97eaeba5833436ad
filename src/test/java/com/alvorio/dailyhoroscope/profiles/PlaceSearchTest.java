/*
 * Runs the place search of PlacesViewModel against StandIn.server and returns the Places value it
 * publishes in its places LiveData. The search helper sends one fetchPlaces request and waits
 * until a value is set, so a test sees only the final answer, whether that is a match or an empty
 * list.
 */
package com.alvorio.dailyhoroscope.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.phaseII.model.Places;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest;
import com.alvorio.dailyhoroscope.view.prediction.viewmodel.PlacesViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The place search of the profile screens (PlacesViewModel, Retrofit), answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    private Places search(String query) throws Exception {
        StandIn.server();
        PlacesViewModel viewModel = new PlacesViewModel(RuntimeEnvironment.getApplication());
        // Only the query text changes between tests; the other PlacesRequest arguments are the
        // same for every search.
        viewModel.fetchPlaces(new PlacesRequest("none", "auto", query, 0, "YOUR_PLACES_API_KEY", false));
        // Waiting for a non-null value covers any retry the view model makes before it publishes.
        assertTrue(StandIn.await(() -> viewModel.places.getValue() != null));
        return viewModel.places.getValue();
    }

    @Test
    public void aTypedPlaceComesBackWithItsCoordinates() throws Exception {
        Places places = search("Kolk");
        assertFalse(places.isError());
        assertEquals("Kolkata", places.getList().get(0).getAddress_components().get(0).getLong_name());
        // The latitude is compared as a double within 1e-6, so 22.5726 matches despite
        // floating-point rounding.
        assertEquals(22.5726, places.getList().get(0).getGeometry().getLocation().getLat(), 1e-6);
    }

    @Test
    public void anUnknownPlaceIsSearchedWideOnceThenReportedEmptyNotFailed() throws Exception {
        Places places = search("Qqqzz");
        // The empty first answer is asked again with gdata set; the empty second answer is no error,
        // which the add screen shows as "no places" rather than opening the autocomplete fallback.
        assertTrue(places.getList().isEmpty());
        // An empty list with isError false is how "found nothing" is told apart from a failed
        // request.
        assertFalse(places.isError());
    }
}
