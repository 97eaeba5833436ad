package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository;

/**
 * Captures the auth token once when the view model is built.
 */
public final class PaytmViewModel extends ViewModel implements LifecycleObserver {
    public final Context appContext;
    public final AuthRepository authRepository;

    public String authToken;

    public PaytmViewModel(Context appContext, AuthRepository authRepository) {
        this.appContext = appContext;
        this.authRepository = authRepository;
        this.authToken = "";

        // The empty default set just above is replaced here, so authToken holds whatever the
        // repository returns at construction time and is not refreshed afterwards.
        this.authToken = authRepository.getAuthToken();
    }
}
