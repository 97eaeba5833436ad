/*
 * Runs place searches and exposes the results as LiveData. Each fetchPlaces call builds a new
 * OkHttp client and Retrofit instance, then enqueues an asynchronous search. Its PlacesCallback
 * posts the result to places, possibly after one retry.
 */
package com.alvorio.dailyhoroscope.view.prediction.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alvorio.dailyhoroscope.data.network.ServerAddressInterceptor;
import com.alvorio.dailyhoroscope.phaseII.model.Places;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.PlacesApi;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PlacesViewModel extends AndroidViewModel {

    /**
     * Receives every outcome from PlacesCallback through postValue, including the placeholder
     * posted on errors.
     */
    public final MutableLiveData<Places> places = new MutableLiveData<>();

    public PlacesViewModel(Application application) {
        super(application);
    }

    public final void fetchPlaces(PlacesRequest request) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BODY);
        // OkHttp runs application interceptors in the order they are added, so
        // ServerAddressInterceptor acts before the logger. The logger records full request and
        // response bodies.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerAddressInterceptor()).addInterceptor(interceptor).build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://placesapi.example/capac/api-test/");
        builder.addConverterFactory(GsonConverterFactory.create());
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        Retrofit retrofit = builder.build();
        PlacesApi apiService = retrofit.create(PlacesApi.class);

        apiService.searchPlaces(request).enqueue(new PlacesCallback(request, PlacesViewModel.this));
    }
}
