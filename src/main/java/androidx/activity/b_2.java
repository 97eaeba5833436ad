/*
 * Runs one of many unrelated deferred actions, chosen by the selector passed to the constructor,
 * against the one target object stored with it. A caller builds an instance from a target and a
 * selector and hands it to anything that accepts a Runnable. Each call to run() casts the target
 * to the type its case expects and does that case's work. The work includes menu invalidation and
 * activity recreation, Room invalidation and LiveData refresh, WorkManager delegation to a
 * constrained worker, hiding progress views, saving a queue to SharedPreferences, and setting up
 * the Firebase Performance transport. Cases share nothing but the target, and any selector outside
 * 0 to 22, negative ones included, reaches the default case.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.a0;
import androidx.fragment.app.d0;
import androidx.work.CoroutineWorker;
import androidx.work.impl.c0;
import androidx.work.impl.model.s;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.alvorio.dailyhoroscope.databinding.CartBinding;
import com.alvorio.dailyhoroscope.databinding.PaymentRetryDialogBinding;
import com.alvorio.dailyhoroscope.databinding.RecyclerLayoutBinding;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.messaging.x;
import com.google.protobuf.v;
import com.cyvazo.ea;
import com.cyvazo.sdk.common.utils.ThreadsKt;
import com.cyvazo.wd;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class b_2 implements Runnable {
    /**
     * Selector for run(); e_3 must have the type that case casts to, or run() fails with
     * ClassCastException.
     */
    public final int d_3;
    public final Object e_3;

    public b_2(Object target, int i) {
        this.d_3 = i;
        this.e_3 = target;
    }

    @Override
    public final void run() {
        switch (this.d_3) {
            case 0: {
                ComponentActivity componentActivity = (ComponentActivity) this.e_3;
                componentActivity.invalidateMenu();
                return;
            }
            case 1:
                l.a((l) this.e_3);
                return;
            case 2: {
                Activity activity = (Activity) this.e_3;
                // static reads kept for class initialisation
                int initMarker = androidx.core.app.a_2.a;
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = true;
                    // From API 28 the platform recreate() is called directly and nothing else is
                    // tried.
                    if (sdkInt >= 28) {
                        Class<?> initClass = androidx.core.app.f.a;
                        activity.recreate();
                    } else {
                        Class<?> initClass = androidx.core.app.f.a;
                        // On API 26 and 27 the reflective method f_3 is required, so the path is
                        // skipped when it is null; other older levels only need e or d to be
                        // non-null.
                        boolean needsInvoke = sdkInt == 26 || sdkInt == 27;
                        Method method = androidx.core.app.f.f_3;
                        recreated = false;
                        // reflective recreation, falls back to recreate() when it cannot be done
                        if ((!needsInvoke || method != null) && (androidx.core.app.f.e != null
                            || androidx.core.app.f.d != null)) {
                            try {
                                // c and b are reflective field handles read from the activity; if
                                // either yields null, recreated stays false and the plain
                                // recreate() below runs.
                                Object argument = androidx.core.app.f.c.get(activity);
                                if (argument != null) {
                                    Object receiver = androidx.core.app.f.b.get(activity);
                                    if (receiver != null) {
                                        Application application = activity.getApplication();
                                        androidx.core.app.f.a_2 callbacks = new androidx.core.app.f.a_2(activity);
                                        // The callbacks are registered and a c_2 carrying the
                                        // argument is posted before the relaunch, so both are in
                                        // place when it starts.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = androidx.core.app.f.g;
                                        handler.post(new androidx.core.app.c_2(callbacks, argument));
                                        try {
                                            if (needsInvoke) {
                                                // On 26 and 27 the activity is relaunched by
                                                // invoking the reflected method on receiver rather
                                                // than through recreate().
                                                method.invoke(receiver, argument, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Sits in finally, so the d built from the application
                                            // and callbacks is posted even when invoke or recreate
                                            // throws.
                                            handler.post(new androidx.core.app.d(application, callbacks));
                                        }
                                        // Reached only when the relaunch returned normally; a
                                        // Throwable anywhere in this try is swallowed and leaves
                                        // recreated false.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    // Fallback for every pre-28 path that skipped or failed the reflective
                    // relaunch.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 3:
                d0.c(4, (ArrayList) this.e_3);
                return;
            case 4: {
                androidx.room.i roomTracker = (androidx.room.i) this.e_3;
                // Both the flag write and the i.d() call happen while holding m.
                synchronized (roomTracker.m) {
                    roomTracker.g = false;
                    roomTracker.i.d();
                }
                return;
            }
            case 5:
                throw null;
            case 6:
                throw null;
            case 7: {
                androidx.room.q liveData = (androidx.room.q) this.e_3;
                boolean hasActiveObservers = liveData.hasActiveObservers();
                // compareAndSet runs before the observer check, so f becomes true even with no
                // active observers, and a second run while f is still true submits nothing.
                if (liveData.f.compareAndSet(false, true) && hasActiveObservers) {
                    androidx.room.m database = liveData.a;
                    // Flag c selects the database's executor c over b.
                    Executor executor = liveData.c ? database.c : database.b;
                    executor.execute(liveData.i);
                }
                return;
            }
            case 8: {
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.e_3;
                // d_3 is called with null only when the state field of e holds an a_2.b_2
                // instance.
                if (coroutineWorker.e.d_3 instanceof androidx.work.impl.utils.futures.a_2.b_2) {
                    coroutineWorker.d_3.b(null);
                }
                return;
            }
            case 9:
                androidx.work.impl.background.systemalarm.e.b((androidx.work.impl.background.systemalarm.e) this.e_3);
                return;
            case 10: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.e_3;
                // The whole delegation is skipped once g's state already holds an a_2.b_2
                // instance.
                if (!(constraintTrackingWorker.g.d_3 instanceof androidx.work.impl.utils.futures.a_2.b_2)) {
                    String className = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    androidx.work.o logger = androidx.work.o.d();
                    // A missing or empty class name completes g with a_3 without creating a
                    // delegate.
                    if (className == null || className.length() == 0) {
                        logger.b(androidx.work.impl.workers.a_2.a, "No worker to delegate to.");
                        constraintTrackingWorker.g.i(new androidx.work.n.a_2.a_3());
                    } else {
                        constraintTrackingWorker.h = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.d);
                        // A null result from the worker factory ends the same way as a missing
                        // class name.
                        if (constraintTrackingWorker.h == null) {
                            logger.a(androidx.work.impl.workers.a_2.a, "No worker to delegate to.");
                            constraintTrackingWorker.g.i(new androidx.work.n.a_2.a_3());
                        } else {
                            c0 workManager = c0.c(constraintTrackingWorker.getApplicationContext());
                            // The work spec is looked up by this worker's id string; a missing
                            // spec also completes g with a_3.
                            s workSpec = workManager.c.t().q(constraintTrackingWorker.getId().toString());
                            if (workSpec == null) {
                                constraintTrackingWorker.g.i(new androidx.work.n.a_2.a_3());
                            } else {
                                androidx.work.impl.constraints.d tracker = new androidx.work.impl.constraints.d(workManager.j_3, constraintTrackingWorker);
                                // The tracker is given only this one spec, and c() then reports
                                // whether the constraints for that id hold right now.
                                tracker.d((Iterable) Collections.singletonList(workSpec));
                                if (tracker.c(constraintTrackingWorker.getId().toString())) {
                                    logger.a(androidx.work.impl.workers.a_2.a, "Constraints met for delegate " + className);
                                    try {
                                        com.google.common.util.concurrent.c_2<androidx.work.n.a_2> future = constraintTrackingWorker.h.startWork();
                                        // The delegate's future is forwarded through an a0
                                        // listener that runs on the background executor.
                                        future.a(new a0(4, constraintTrackingWorker, future), constraintTrackingWorker.getBackgroundExecutor());
                                    } catch (Throwable throwable) {
                                        String tag = androidx.work.impl.workers.a_2.a;
                                        String message = f.h("Delegated worker ", className, " threw exception in startWork.");
                                        // The exception is written to Log.d only when the logger's
                                        // level c is at most 3, the value of Log.DEBUG.
                                        if (((androidx.work.o.a_2) logger).c <= 3) {
                                            Log.d(tag, message, throwable);
                                        }
                                        // Under lock e, flag f chooses the outcome: when set, the
                                        // log reports unmet constraints and g gets a b_2;
                                        // otherwise g gets a_3.
                                        synchronized (constraintTrackingWorker.e) {
                                            if (constraintTrackingWorker.f) {
                                                logger.a(tag, "Constraints were unmet, Retrying.");
                                                constraintTrackingWorker.g.i(new androidx.work.n.a_2.b_2());
                                            } else {
                                                constraintTrackingWorker.g.i(new androidx.work.n.a_2.a_3());
                                            }
                                        }
                                    }
                                } else {
                                    logger.a(androidx.work.impl.workers.a_2.a,
                                            "Constraints not met for delegate " + className + ". Requesting retry.");
                                    // The log text calls completing g with b_2 a retry request.
                                    constraintTrackingWorker.g.i(new androidx.work.n.a_2.b_2());
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                // Cases 11 to 13 each hide one progress indicator of their screen by setting
                // View.GONE, which is 8.
                CartBinding binding = ((CartActivity) this.e_3).binding;
                binding.loadingView.setVisibility(8);
                return;
            }
            case 12: {
                RecyclerLayoutBinding binding2 = ((ChangeLanguageActivity) this.e_3).binding;
                binding2.progressChange.setVisibility(8);
                return;
            }
            case 13: {
                PaymentRetryDialogBinding paymentRetryDialogBinding = ((ProductCartActivity) this.e_3).mainBinding;
                ((ProgressBar) paymentRetryDialogBinding.tvTryAnother).setVisibility(8);
                return;
            }
            case 14: {
                GetSupportActivity supportActivity = (GetSupportActivity) this.e_3;
                // The two strings are passed as extra arguments together with the MCA_VISIT event
                // and the activity.
                String[] strArr = {"none", "scr_support"};
                supportActivity.tracker.track(supportActivity, FirebaseTracker.MCA_VISIT, strArr);
                return;
            }
            case 15: {
                com.google.android.datatransport.runtime.scheduling.jobscheduling.m scheduler = (com.google.android.datatransport.runtime.scheduling.jobscheduling.m) this.e_3;
                // The scheduler is wrapped in a runnable of another class named b_2, with selector
                // 9, and handed to d.c.
                androidx.core.app.b_2 task = new androidx.core.app.b_2(scheduler, 9);
                scheduler.d.c(task);
                return;
            }
            case 16: {
                SideSheetBehavior.b_2 stateSettler = (SideSheetBehavior.b_2) this.e_3;
                // b is cleared before deciding whether to settle again.
                stateSettler.b = false;
                SideSheetBehavior sideSheetBehavior = stateSettler.this$0;
                androidx.customview.widget.c_2 helper = sideSheetBehavior.i_2;
                // While the drag helper's g() still reports true, a(a) is called again with the
                // same target; otherwise, when h equals 2, v(a) is applied.
                if (helper != null && helper.g()) {
                    stateSettler.a(stateSettler.a);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.v(stateSettler.a);
                }
                return;
            }
            case 17: {
                com.google.firebase.installations.d installations = (com.google.firebase.installations.d) this.e_3;
                installations.c(false);
                return;
            }
            case 18: {
                x preferenceQueue = (x) this.e_3;
                // The queue's monitor is held while the items are joined and written.
                synchronized (preferenceQueue.d) {
                    SharedPreferences.Editor editor = preferenceQueue.a.edit();
                    String key = preferenceQueue.b;
                    StringBuilder builder = new StringBuilder();
                    for (String item : preferenceQueue.d) {
                        builder.append(item);
                        // Every item, the last one included, is followed by separator c; items "a"
                        // and "b" with "," store "a,b,", and an empty queue stores "".
                        builder.append(preferenceQueue.c);
                    }
                    // commit() writes synchronously on the calling thread, and its boolean result
                    // is ignored.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            }
            case 19: {
                com.google.firebase.perf.transport.d transport = (com.google.firebase.perf.transport.d) this.e_3;
                com.google.firebase.e firebase = transport.g;
                // Each read of the app object's fields is preceded by a call to a() on it.
                firebase.a();
                transport.m = firebase.a;
                transport.r = transport.m.getPackageName();
                transport.n = com.google.firebase.perf.config.a_2.e();
                Context context = transport.m;
                // The limiter is built from 100 and a one-minute unit.
                com.google.firebase.perf.util.e rateLimit = new com.google.firebase.perf.util.e(100L, 1L, TimeUnit.MINUTES);
                transport.o = new com.google.firebase.perf.transport.c_2(context, rateLimit);
                transport.p = com.google.firebase.perf.application.a_2.a();
                // static read kept for class initialisation
                Object sharedLock = com.google.firebase.perf.transport.a_2.d;
                com.google.firebase.inject.b_2<com.google.android.datatransport.g> provider = transport.j;
                com.google.firebase.perf.config.a_2 config = transport.n;
                com.google.firebase.perf.config.d logSourceFlag = com.google.firebase.perf.config.d.b;
                // Creates the shared d instance at most once under the class lock, so later runs
                // reuse it.
                synchronized (com.google.firebase.perf.config.d.class) {
                    if (com.google.firebase.perf.config.d.b == null) {
                        com.google.firebase.perf.config.d.b = new com.google.firebase.perf.config.d();
                    }
                    logSourceFlag = com.google.firebase.perf.config.d.b;
                }
                String logSource;
                // The log source is fixed to "FIREPERF" when flag a is set. Otherwise the remote
                // "fpr_log_source" value (default -1) is mapped through d.c. A value missing from
                // d.c falls back to the stored setting if present, else to "FIREPERF".
                if (com.google.firebase.perf.a_2.a) {
                    logSource = "FIREPERF";
                } else {
                    long sourceId = config.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                    Map<Long, String> sources = com.google.firebase.perf.config.d.c;
                    String mapped = sources.containsKey(sourceId) ? sources.get(sourceId) : null;
                    if (mapped != null) {
                        // A mapped name is also saved under the LogSourceName key before it is
                        // used.
                        config.c.e("com.google.firebase.perf.LogSourceName", mapped);
                        logSource = mapped;
                    } else {
                        com.google.firebase.perf.util.d<String> stored = config.d(logSourceFlag);
                        logSource = stored.b() ? stored.a() : "FIREPERF";
                    }
                }
                transport.k = new com.google.firebase.perf.transport.a_2(provider, logSource);
                com.google.firebase.perf.application.a_2 appState = transport.p;
                com.google.firebase.perf.transport.d instance = com.google.firebase.perf.transport.d.v_2;
                appState.d(new WeakReference<>(instance));
                // Each builder setter is preceded by q() on its builder, and the Android info is
                // finished with o() before being attached to the app info.
                com.google.firebase.perf.v1.c_2.b_2 appInfo = com.google.firebase.perf.v1.c_2.S();
                transport.q = appInfo;
                firebase = transport.g;
                firebase.a();
                String appId = firebase.c.b;
                appInfo.q();
                com.google.firebase.perf.v1.c_2.H(appInfo.e_3, appId);
                v.a_2 androidInfo = com.google.firebase.perf.v1.a_2.N();
                String packageName = transport.r;
                androidInfo.q();
                com.google.firebase.perf.v1.a_2.H((com.google.firebase.perf.v1.a_2) androidInfo.e_3, packageName);
                androidInfo.q();
                com.google.firebase.perf.v1.a_2.I((com.google.firebase.perf.v1.a_2) androidInfo.e_3);
                Context packageContext = transport.m;
                String versionName;
                // A missing package or a null version name both yield an empty version string.
                try {
                    versionName = packageContext.getPackageManager().getPackageInfo(packageContext.getPackageName(), 0).versionName;
                    if (versionName == null) {
                        versionName = "";
                    }
                } catch (PackageManager.NameNotFoundException notFound) {
                    versionName = "";
                }
                androidInfo.q();
                com.google.firebase.perf.v1.a_2.J((com.google.firebase.perf.v1.a_2) androidInfo.e_3, versionName);
                appInfo.q();
                com.google.firebase.perf.v1.c_2.L(appInfo.e_3, (com.google.firebase.perf.v1.a_2) androidInfo.o());
                // f_3 is set only after the transport and app info are fully built.
                transport.f_3.set(true);
                ConcurrentLinkedQueue<com.google.firebase.perf.transport.b_2> pending = transport.e_3;
                while (!pending.isEmpty()) {
                    // poll() can return null if another thread empties the queue after the isEmpty
                    // check, so nulls are skipped; each event is dispatched on executor l.
                    com.google.firebase.perf.transport.b_2 pendingEvent = pending.poll();
                    if (pendingEvent != null) {
                        transport.l.execute(new a0(14, transport, pendingEvent));
                    }
                }
                return;
            }
            case 20: {
                com.moengage.core.internal.authorization.b_2 authorization = (com.moengage.core.internal.authorization.b_2) this.e_3;
                authorization.b();
                return;
            }
            case 21:
                ea.f((ea) this.e_3);
                return;
            case 22:
                ThreadsKt.a((kotlin.jvm.functions.Function0) this.e_3);
                return;
            default:
                // Covers every selector not listed above, so the target must then be a wd.
                wd.c((wd) this.e_3);
                return;
        }
    }
}
