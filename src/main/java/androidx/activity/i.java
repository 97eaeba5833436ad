/*
 * Runs one of several unrelated deferred actions on a stored target object, chosen by the integer
 * code given at construction. Each case casts the target to the type it expects, so the code and
 * the target must be paired correctly or the cast fails. Posting an instance to a handler or
 * executor turns any of these actions into a Runnable. Cases cover a one-shot pending runnable,
 * menu and layout refreshes, loading emoji font data, queuing an install or update event, activity
 * UI steps, in-app message state and Firebase Messaging notification delegation setup; codes
 * without their own case run the target as a Kotlin function.
 */
package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;

import androidx.core.os.r;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SplashActivity;
import com.alvorio.dailyhoroscope.view.WebViewActivity;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingContext;
import com.moengage.core.internal.g0;
import com.moengage.core.internal.model.u;
import com.moengage.core.internal.t;
import com.cyvazo.sdk.common.utils.ThreadsKt;

import java.nio.MappedByteBuffer;

import kotlin.jvm.functions.Function0;

public final class i implements Runnable {
    /**
     * Selects which case of run executes; fixed at construction.
     */
    public final int d;
    /**
     * Target of the action; its runtime type must match what the chosen case casts it to.
     */
    public final Object e_3;

    public i(Object target, int type) {
        this.d = type;
        this.e_3 = target;
    }


    @Override
    public final void run() {
        Object target = e_3;
        int type = d;
        boolean updated = false;
        switch (type) {
            // Runs the holder's pending runnable at most once: the field is cleared after running,
            // so a second run of this case does nothing.
            case 0:
                FullyDrawnRunnableHolder fullyDrawnRunnableHolder = (FullyDrawnRunnableHolder) target;
                Runnable runnable = fullyDrawnRunnableHolder.e;
                if (runnable != null) {
                    runnable.run();
                    fullyDrawnRunnableHolder.e = null;
                    return;
                }
                return;
            case 2:
                ((androidx.appcompat.widget.Toolbar) target).invalidateMenu();
                return;
            case 3:
                ((androidx.appcompat.widget.e1) target).c(false);
                return;
            // Loads emoji data: it returns early if the callback h is already null, otherwise
            // fetches the font, builds a typeface and a memory-mapped font buffer, parses metadata
            // from that buffer and hands the result to the callback. Every path past the early
            // return ends by calling b() on the initializer, on success and on failure alike.
            case 4 :
                androidx.emoji2.text.l.b_2 compatInitializer = (androidx.emoji2.text.l.b_2) target;
                // The callback field is read under the lock object d, the same lock used when
                // delivering success or failure below.
                synchronized (compatInitializer.d) {
                    if (compatInitializer.h == null) {
                        return;
                    }
                }
                try {
                    androidx.core.provider.m fontFamilyResult = compatInitializer.d();
                    int resultCode = fontFamilyResult.e;
                    if (resultCode == 2) {
                        synchronized (compatInitializer.d) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the outer catch
                    // passes to the callback's failure method; for example, code 1 gives
                    // "fetchFonts result is not OK. (1)".
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n metadataRepo;
                    try {
                        int id = r.a;
                        // Trace sections are opened with a and closed with b in nested finally
                        // blocks, so each opened section is closed even when the typeface, buffer
                        // or metadata step throws.
                        r.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.l.a_2 config = compatInitializer.c;
                        Context context = compatInitializer.a;
                        config.getClass();
                        Typeface toTypeface = androidx.core.graphics.e.a.b(context, new androidx.core.provider.m[]{fontFamilyResult}, 0);
                        MappedByteBuffer byteBuffer = androidx.core.graphics.m.e(compatInitializer.a, fontFamilyResult.a);
                        // A missing buffer and a missing typeface end in the same "Unable to open
                        // file." failure.
                        if (byteBuffer == null || toTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            r.a_2.a("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.n(toTypeface, androidx.emoji2.text.m.a(byteBuffer));
                        } finally {
                            r.a_2.b();
                        }
                    } finally {
                        r.a_2.b();
                    }
                    // The callback is re-read and null-checked under the lock before delivery;
                    // when it is null the metadata is dropped.
                    synchronized (compatInitializer.d) {
                        androidx.emoji2.text.f.h callback = compatInitializer.h;
                        if (callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    compatInitializer.b();
                } catch (Throwable e) {
                    synchronized (compatInitializer.d) {
                        androidx.emoji2.text.f.h callback = compatInitializer.h;
                        if (callback != null) {
                            callback.a(e);
                        }
                    }
                    compatInitializer.b();
                }
                return;
            case 5:
                j.B(target);
                throw null;
            case 6:
                com.paytm.pgsdk.f invalidationTracker = (com.paytm.pgsdk.f) target;
                try {
                    // keeps the checked RemoteException catch compilable
                    if (false) {
                        throw (RemoteException) null;
                    }
                    invalidationTracker.getClass();
                    return;
                } catch (RemoteException e) {
                    android.util.Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 7:
                // Queues an install or update event. The source type starts as INSTALL and becomes
                // UPDATE only when both has_sent_install and existing are already true. Both flags
                // are written only inside the has_sent_install branch. Nothing is queued when g0.c
                // is null.
                MyApplication myApplication = (MyApplication) target;
                MyApplication app = MyApplication.instance;
                myApplication.getClass();
                try {
                    SharedPreferences sharedPreferences = myApplication.getSharedPreferences("sharedPreferenceHoroscope", 0);
                    com.moengage.core.model.b_2 sourceType = com.moengage.core.model.b_2.INSTALL;
                    if (sharedPreferences.getBoolean("has_sent_install", false)) {
                        if (sharedPreferences.getBoolean("existing", false)) {
                            sourceType = com.moengage.core.model.b_2.UPDATE;
                        }
                        sharedPreferences.edit().putBoolean("has_sent_install", true).apply();
                        sharedPreferences.edit().putBoolean("existing", true).apply();
                    }
                    MyApplication mContext = MyApplication.instance;
                    u instance = g0.c;
                    if (instance != null) {
                        t.a.getClass();
                        com.moengage.core.internal.e instanceHandler = t.e(instance);
                        u sdkInstance = instanceHandler.a;
                        try {
                            // The work runs as a job named INSTALL_UPDATE_TASK, handed to the
                            // instance's executor e, instead of on this thread.
                            com.moengage.core.internal.executor.d job = new com.moengage.core.internal.executor.d("INSTALL_UPDATE_TASK", true, new androidx.emoji2.text.g(9, instanceHandler, mContext, sourceType));
                            sdkInstance.e.b(job);
                        } catch (Throwable throwable) {
                            sdkInstance.d.a(1, throwable, new com.moengage.core.internal.p(instanceHandler));
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            case 8:
                LauncherActivity launcherActivity = (LauncherActivity) target;
                LauncherActivity.ActivityHolder activityHolder = LauncherActivity.HOLDER;
                launcherActivity.openComboReport();
                return;
            case 9:
                Button button = (Button) target;
                LauncherActivity.ActivityHolder activityHolder2 = LauncherActivity.HOLDER;
                // 8 is View.GONE: the button is hidden and takes no layout space.
                button.setVisibility(8);
                return;
            case 10:
                SplashActivity splashActivity = (SplashActivity) target;
                // The ready flag is set first, then navigation from the launch intent is started.
                splashActivity.setReadyToNavigate(true);
                splashActivity.navigateFromIntent();
                return;
            case 11:
                View findViewById = ((WebViewActivity) target).progressBar;
                if (findViewById == null) {
                    findViewById = null;
                }
                findViewById.setVisibility(8);
                return;
            case 12:
                View view = (View) target;
                int id = com.google.android.material.R.style.Widget_MaterialComponents_BottomAppBar;
                // Schedules a new layout pass for the view.
                view.requestLayout();
                return;
            case 13:
                ((com.google.android.material.textfield.d) target).t(true);
                return;
            // Leaves e true only when it was true and f is false; for example e=true, f=true gives
            // false, e=true, f=false gives true, and e=false gives false.
            case 14:
                com.google.firebase.inappmessaging.internal.n state = (com.google.firebase.inappmessaging.internal.n) target;
                boolean current = state.e;
                if (current && state.f) {
                    updated = false;
                } else if (current) {
                    updated = true;
                }
                state.e = updated;
                return;
            // Sets up Firebase Messaging notification delegation only while the
            // proxy_notification_initialized preference is false. The delegation flag comes from
            // manifest metadata and defaults to true when the package info, the metadata or the
            // key is absent, or the package is not found.
            case 15:
                Context messagingContext = MessagingContext.of((FirebaseMessaging) target);
                Context mContext2 = messagingContext.getApplicationContext();
                if (mContext2 == null) {
                    mContext2 = messagingContext;
                }
                if (!mContext2
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    boolean delegationEnabled = true;
                    try {
                        Context applicationContext = messagingContext.getApplicationContext();
                        PackageManager packageManager = applicationContext.getPackageManager();
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, without which metaData is not
                            // filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                if (applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = true;
                                } else {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // Below Android 10 (Q), no delegation work is done; only an already-completed
                    // task with a null result is created.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult((Object) null);
                        return;
                    }
                    TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
                    // On Q and later, the delegation work runs synchronously on this thread
                    // through a direct run() call and is given taskCompletionSource.
                    new androidx.work.impl.p(messagingContext, delegationEnabled, taskCompletionSource, 1).run();
                    taskCompletionSource.getTask();
                    return;
                }
                return;
            default:
                // Codes without their own case, including 1, treat the target as a Kotlin
                // Function0 and pass it to ThreadsKt.b.
                ThreadsKt.b((Function0) target);
                return;

        }
    }
}
