/*
 * Reads the auth token from AuthRepository once at construction and exposes the repository's
 * email. generateCheckSum creates a fresh LiveData and hands it, with the order details, to a
 * GenerateCheckSumCoroutine run on a new plain thread. It returns the LiveData at once, so callers
 * observe it for the result.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository;

public final class PaytmViewModel extends ViewModel implements LifecycleObserver {
    public final Context appContext;
    public final AuthRepository authRepository;

    public String authToken;

    public PaytmViewModel(Context appContext, AuthRepository authRepository) {
        this.appContext = appContext;
        this.authRepository = authRepository;
        this.authToken = "";

        // Replaces the empty default set just above; the token is not read again if the
        // repository's value changes later.
        this.authToken = authRepository.getAuthToken();
    }
    public String getEmail() {
        return authRepository.getEmail();
    }

    /** Asks the checksum server for this Paytm order's CHECKSUMHASH, off the main thread. */
    public MutableLiveData<Resource<String>> generateCheckSum(String orderId, String customerId, String amount) {
        MutableLiveData<Resource<String>> checksumData = new MutableLiveData<>();
        GenerateCheckSumCoroutine task = new GenerateCheckSumCoroutine(orderId, this, customerId, amount, checksumData);
        new Thread(task::run).start();
        return checksumData;
    }
}
