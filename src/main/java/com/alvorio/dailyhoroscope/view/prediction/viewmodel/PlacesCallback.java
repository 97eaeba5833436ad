/*
 * Handles the place-search reply for PlacesViewModel and publishes a Places value to its places
 * LiveData. An empty result from a request without gdata is retried once, with gdata set, through
 * fetchPlaces on the same request object. The second reply is posted as it is. HTTP errors and
 * call failures post a fixed placeholder Places.
 */
package com.alvorio.dailyhoroscope.view.prediction.viewmodel;

import com.alvorio.dailyhoroscope.phaseII.model.Places;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlacesCallback implements Callback<Places> {
    public final PlacesRequest request;
    public final PlacesViewModel viewModel;

    public PlacesCallback(PlacesRequest request, PlacesViewModel viewModel) {
        this.request = request;
        this.viewModel = viewModel;
    }


    @Override
    public final void onResponse(Call<Places> call, Response<Places> response) {
        if (response.raw().isSuccessful()) {
            Places places = response.body();
            boolean isEmpty = places == null || places.getList() == null || places.getList().isEmpty();
            if (isEmpty) {
                // no results: retry once with gdata enabled
                if (request.getGdata()) {
                    if (places != null) {
                        places.setError(false);
                    }
                    viewModel.places.postValue(places);
                } else {
                    request.setGdata(true);
                    viewModel.fetchPlaces(request);
                }
            } else viewModel.places.postValue(places);
        } else viewModel.places.postValue(new Places(true, null, 0, "", 0, 0, false, false, ""));
    }

    @Override
    public final void onFailure(Call<Places> call, Throwable t) {
        // Reports the failure to the tracker with the exception message before posting the
        // placeholder.
        t.printStackTrace();
        MoEngageEventTracker.exceptionTracking(viewModel.getApplication(), "Exception on Place search", t.getMessage());
        viewModel.places.postValue(new Places(true, null, 0, "", 0, 0, false, false, ""));
    }
}
