/*
 * Sets up the process when it starts: it records the running instance, starts Firebase, registers
 * two process lifecycle observers and runs the install tracking task. Its own onStart and onStop
 * keep isAppInForeground in step with ProcessLifecycleOwner. The other static fields are shared
 * state that the screens set and read.
 */
package com.alvorio.dailyhoroscope;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alvorio.dailyhoroscope.phaseII.utils.ApplicationLifecycleObserver;
import com.cyvazo.android.core.api.Smartlook;
import com.google.firebase.FirebaseApp;

/**
 * The application. HiltBaseApplication builds the component and injects it; this class holds the
 * process-wide state that the screens read and follows whether the app is in the foreground.
 */
public class MyApplication extends HiltBaseApplication implements DefaultLifecycleObserver {
    /** The running application, set in onCreate. */
    public static MyApplication instance;

    /** True while ChooseCompatabilityProfileActivity is resumed; it sets and clears it. */
    public static boolean isChooseProfileVisible;

    /** True while a screen that tracks it (UserListAll) is resumed; the screens set and clear it. */
    public static boolean isActivityVisible;

    /** True while any of the app's screens is started. */
    public static boolean isAppInForeground;

    /** A task waiting for the home screen; LauncherActivity nudges the user while one is set. */
    public static Runnable pendingTask;

    /** Session recording and its event tracking (SmartlookEventTracker); null while not set up. */
    public static Smartlook smartlook;

    /** The session recorder that RecordingStopper stops. */
    public static Smartlook recorder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the observers and the task below can already read instance if they run
        // during onCreate.
        instance = this;
        // The manifest merger's FirebaseInitProvider does this on a device; the app's host runs no such provider.
        FirebaseApp.initializeApp(this);
        // addObserver brings each observer up to the process lifecycle's current state at once, so
        // their create callbacks can run inside these calls, after instance and Firebase are
        // ready.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationLifecycleObserver(this));
        // The install/update tracking task (its case 7); it swallows its own failures.
        new androidx.activity.i(this, 7).run();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // ProcessLifecycleOwner calls this when the first activity starts. Its onStop comes a
        // short delay after the last one stops, so a configuration change does not flip the flag.
        isAppInForeground = true;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        isAppInForeground = false;
    }
}
