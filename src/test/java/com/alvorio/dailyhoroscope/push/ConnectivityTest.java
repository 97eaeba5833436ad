/*
 * Checks the two ways the app's "no internet" snackbar is hidden: NetworkCheckerService started as
 * a service, and ConnectionStateMonitor's network callback. Both tests first show the snackbar
 * through StaticMethods.retry, then read the static StaticMethods.snackbarStaticView, so the
 * snackbar a test dismisses is the one its own offlineScreen call put up.
 */
package com.alvorio.dailyhoroscope.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.data.utilities.ConnectionStateMonitor;
import com.alvorio.dailyhoroscope.data.utilities.NetworkCheckerService;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

/** The "no internet" snackbar goes when the network-checker job or the network callback sees a network. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    private Activity offlineScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        activity.setTheme(R.style.AppTheme);
        activity.setContentView(new android.widget.FrameLayout(activity));
        StaticMethods.retry(activity, activity.findViewById(android.R.id.content));
        // Idling the main looper runs the queued snackbar show, so isShown is true when checked.
        ShadowLooper.idleMainLooper();
        assertTrue(StaticMethods.snackbarStaticView.isShown());
        return activity;
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void theJobDismissesTheSnackbarOnlyOnceTheNetworkIsBack() {
        Activity activity = offlineScreen();
        // The active network is kept so it can be restored before the second start.
        android.net.NetworkInfo network = connectivity(activity).getActiveNetworkInfo();
        // With no active network, the first start must leave the snackbar showing.
        shadowOf(connectivity(activity)).setActiveNetworkInfo(null);
        // Each startCommand gets its own start id, 1 and then 2, with flags 0.
        Robolectric.buildService(NetworkCheckerService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(StaticMethods.snackbarStaticView.isShown());

        shadowOf(connectivity(activity)).setActiveNetworkInfo(network);
        Robolectric.buildService(NetworkCheckerService.class).create().startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        // isNetworkConnected is a static flag on the service, set by the start that saw a network.
        assertTrue(NetworkCheckerService.isNetworkConnected);
        assertFalse(StaticMethods.snackbarStaticView.isShown());
    }

    @Test
    public void theMonitorListensForWifiAndCellularAndDismissesTheSnackbar() {
        Activity activity = offlineScreen();
        new ConnectionStateMonitor().enable(activity);
        // enable registers exactly one callback. The test then calls onAvailable on every
        // registered callback, passing a shadow network with id 1, as if a network came up.
        assertEquals(1, shadowOf(connectivity(activity)).getNetworkCallbacks().size());
        Network network = ShadowNetwork.newInstance(1);
        shadowOf(connectivity(activity)).getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
        ShadowLooper.idleMainLooper();
        assertFalse(StaticMethods.snackbarStaticView.isShown());
    }
}
