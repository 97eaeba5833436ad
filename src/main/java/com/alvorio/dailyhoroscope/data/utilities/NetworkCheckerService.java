/*
 * When a() runs, it checks network availability through StaticMethods and records the result in
 * the static isNetworkConnected flag. When online, it hides the snackbars the same way
 * ConnectionStateMonitor does; b() does nothing.
 */
package com.alvorio.dailyhoroscope.data.utilities;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;
import com.firebase.jobdispatcher.q;

public class NetworkCheckerService extends q {
    public static Boolean isNetworkConnected;

    @Override
    public final void a() {
        try {
            if (!StaticMethods.isNetworkAvailable(getApplicationContext())) {
                // The flag starts null, so unboxing it here throws NullPointerException until it
                // has first been set true, and the catch absorbs that.
                if (isNetworkConnected) {
                    isNetworkConnected = false;
                }
            } else {
                isNetworkConnected = true;
                CartMenuActivity.hideSnackbar();
                if(StaticMethods.snackbarStaticView != null && StaticMethods.snackbarStaticView.isShown()){
                    StaticMethods.snackbarStaticView.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void b() {}
}
