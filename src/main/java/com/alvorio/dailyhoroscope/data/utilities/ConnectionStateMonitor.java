/*
 * Watches for cellular or Wi-Fi networks through a ConnectivityManager callback and hides
 * snackbars once a network is connected. The constructor builds the request once. enable registers
 * this object against it and also reads a stored connected flag, so the snackbars are hidden at
 * once if the device is already online. onAvailable repeats the hiding on each later connection.
 * Both paths call CartMenuActivity.hideSnackbar and then dismiss the shared StaticMethods snackbar
 * if it is showing, while onLost does nothing.
 */
package com.alvorio.dailyhoroscope.data.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.bumptech.glide.load.engine.bitmap_recycle.c_2;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;

import kotlin.reflect.KProperty;

public class ConnectionStateMonitor extends ConnectivityManager.NetworkCallback {

    private final NetworkRequest networkRequest;

    public ConnectionStateMonitor() {
        // A request with two transport types is met by a network with either one, so both cellular
        // and Wi-Fi trigger onAvailable.
        networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
    }

    public void enable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerNetworkCallback(networkRequest, this);

            // Stored connected state, read through its property delegate
            ConnectivityPreferences.INSTANCE.getClass();
            c_2 connectedState = ConnectivityPreferences.connectedState;
            KProperty<Object> connectedStateProperty = ConnectivityPreferences.delegatedProperties[0];
            // Unboxing throws NullPointerException if the stored value is null; the catch below
            // absorbs it, and the snackbars are then left as they are.
            boolean isNetworkConnected = (Boolean) connectedState.a;
            if (isNetworkConnected) {
                CartMenuActivity.hideSnackbar();
                if(StaticMethods.snackbarStaticView != null && StaticMethods.snackbarStaticView.isShown()){
                    // Called only while the snackbar reports true from isShown(), so nothing is sent to
                    // a snackbar that is not showing.
                    StaticMethods.snackbarStaticView.dismiss();
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onAvailable(Network network) {
        CartMenuActivity.hideSnackbar();
        if(StaticMethods.snackbarStaticView != null && StaticMethods.snackbarStaticView.isShown()){
            StaticMethods.snackbarStaticView.dismiss();
        }
    }

    @Override
    public void onLost(Network network) {}
}
