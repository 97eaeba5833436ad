/*
 * A Retrofit interface: a client built on the places server's base URL creates its implementation,
 * and searchPlaces posts the PlacesRequest as the JSON body of the relative "search" path.
 */
package com.alvorio.dailyhoroscope.view.prediction.apicalls;

import com.alvorio.dailyhoroscope.phaseII.model.Places;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The place search, under the places server's base address; the request goes as a JSON body and
 * the answer is read as Places.
 */
public interface PlacesApi {
    @POST("search")
    Call<Places> searchPlaces(@Body PlacesRequest request);
}
