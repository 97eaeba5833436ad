/*
 * Bundles callbacks for several libraries into one class, and accept and onLoginComplete also
 * branch on mode. They cover Crashlytics breadcrumb registration and report-enqueue results,
 * In-App Messaging trigger and impression updates and campaign filtering, a push-permission
 * result, a login result for LauncherActivity or UserAddActivity, a Maybe emitter failure and an
 * FCM topic task. Parent and mode are the only shared state, so a method whose cast does not match
 * parent throws ClassCastException.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.module.findastro.RegistrationFragment.Factory
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.moengage.pushbase.internal.activity.PermissionActivity
import io.reactivex.functions.Consumer
import java.io.File
import java.util.HashSet

/**
 * Shared callback whose behaviour depends on [mode]; each callback method casts [parent]
 * to the object it works on.
 */
class GoogleSyncCallback(
    val parent: Any,
    val mode: Int
) : GoogleSync.LoginResponseListener,
    com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource,
    Continuation<Any?, Any?>,
    Consumer<Any?>,
    OnFailureListener,
    SuccessContinuation<Any?, Void>,
    ActivityResultCallback<Any?>,
    io.reactivex.functions.Function<Any?, Any?> {

    override fun registerBreadcrumbHandler(handler: com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler?) {
        val proxy = parent as com.google.firebase.crashlytics.a_2
        // Registration runs under the parent's lock. While proxy.c is still a
        // DisabledBreadcrumbSource, the handler is also added to proxy.d, and in every case it is
        // then passed to proxy.c.
        synchronized(proxy) {
            if (proxy.c is com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource) {
                proxy.d.add(handler)
            }
            proxy.c.registerBreadcrumbHandler(handler)
        }
    }

    override fun accept(value: Any?) {
        when (mode) {
            // Mode 0 ignores value and resets target.b to the empty Maybe.
            0 -> {
                val target = parent as com.google.firebase.inappmessaging.internal.q
                target.b = io.reactivex.internal.operators.maybe.MaybeEmpty.INSTANCE
                        as io.reactivex.Maybe<com.google.internal.firebase.inappmessaging.v1.sdkserving.b_2>
            }
            1 -> {
                val target = parent as com.google.firebase.inappmessaging.internal.b_2
                val response = value as com.google.internal.firebase.inappmessaging.v1.sdkserving.e
                // The HashSet drops duplicates, so two conditions naming one event give one entry.
                // Empty or null names are skipped by TextUtils.isEmpty.
                val triggers = HashSet<String>()
                for (campaign in response.K()) {
                    for (condition in campaign.N()) {
                        if (!TextUtils.isEmpty(condition.H().I())) {
                            triggers.add(condition.H().I())
                        }
                    }
                }
                // The warning fires from 51 distinct names up. The set is then logged and
                // registered as collected.
                if (triggers.size > 50) {
                    com.google.android.play.core.appupdate.d.F("Too many contextual triggers defined - limiting to 50")
                }
                com.google.android.play.core.appupdate.d.E(
                    "Updating contextual triggers for the following analytics events: $triggers"
                )
                target.c.registerEventNames(triggers)
            }
            else -> {
                // Any other mode stores value, wrapped by Maybe.just, in target.c. A null value
                // would make Maybe.just throw.
                val target = parent as com.google.firebase.inappmessaging.internal.j0
                val impressions = value as com.google.firebase.inappmessaging.internal.h0
                target.c = io.reactivex.Maybe.just(impressions)
            }
        }
    }

    /**
     * Returns a Maybe. A campaign whose K() is true is emitted unchanged. Otherwise the cached
     * entries from loader.g are searched for a value equal to this campaign's id, and the
     * campaign, mapped by campaignMapper, is emitted only when that search result passes
     * IndexedFunction(14); if it does not, the Maybe completes empty.
     */
    override fun apply(value: Any): Any? {
        val loader = parent as com.google.firebase.inappmessaging.internal.v
        val campaign = value as com.google.internal.firebase.inappmessaging.v1.c_2
        val result: io.reactivex.Maybe<*>
        if (campaign.K()) {
            result = io.reactivex.Maybe.just(campaign)
        } else {
            val cache = loader.g
            // VANILLA_PAYLOAD campaigns take the id from O() and all others from J(). A null id is
            // rejected below with a NullPointerException before the search is built.
            val campaignId: String? =
                if (campaign.L().equals(com.google.internal.firebase.inappmessaging.v1.c_2.c_3.VANILLA_PAYLOAD)) {
                    campaign.O().I()
                } else {
                    campaign.J().I()
                }
            val cached = cache.a()
            val cacheMapper = androidx.core.splashscreen.b_2(16)
            val mapped = io.reactivex.internal.operators.maybe.MaybeMap(cached, cacheMapper)
            val flatMapper = com.google.android.datatransport.cct.b_2(12)
            // A Maybe that can fuse to an Observable converts directly, and any other is wrapped
            // in MaybeToObservable.
            val observable: io.reactivex.Observable<*> = if ((mapped as Any) is io.reactivex.internal.fuseable.FuseToObservable<*>) {
                (mapped as io.reactivex.internal.fuseable.FuseToObservable<*>).fuseToObservable()
            } else {
                io.reactivex.internal.operators.maybe.MaybeToObservable(mapped)
            }
            val bufferSize = io.reactivex.Flowable.bufferSize()
            // verifyPositive throws for values of zero or less. An unbounded maxConcurrency lets
            // the flat map subscribe to all inner sources at once.
            io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
            io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize")
            val flattened: io.reactivex.Observable<*>
            // A source that can yield its value directly is handled without subscribing. A null
            // value selects ObservableEmpty.INSTANCE, and any other value is mapped straight away.
            if (observable is io.reactivex.internal.fuseable.ScalarCallable<*>) {
                val scalar = observable.call()
                flattened = if (scalar == null) {
                    io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE
                } else {
                    io.reactivex.internal.operators.observable.ObservableScalarXMap.scalarXMap(scalar, flatMapper)
                }
            } else {
                // delayErrors is false, so the first error ends the flattened stream.
                flattened = io.reactivex.internal.operators.observable.ObservableFlatMap(observable, flatMapper, false, Int.MAX_VALUE, bufferSize)
            }
            val idFilter = IndexedFunction(11)
            // Each flattened value is mapped by IndexedFunction(11) before the comparison.
            val filtered = io.reactivex.internal.operators.observable.ObservableMap(flattened, idFilter)
            if (campaignId == null) {
                throw NullPointerException("element is null")
            }
            val matchesId = io.reactivex.internal.functions.Functions.equalsWith(campaignId)
            // Emits true as soon as any value equals campaignId, or false if the stream completes
            // without one.
            val anyMatch = io.reactivex.internal.operators.observable.ObservableAnySingle(filtered, matchesId)
            val matchMapper = com.google.firebase.inappmessaging.internal.s(4)
            val single = io.reactivex.internal.operators.single.SingleDoOnError(anyMatch, matchMapper)
            val fallback: Boolean? = false
            if (fallback == null) {
                throw NullPointerException("value is null")
            }
            val fallbackSingle = io.reactivex.internal.operators.single.SingleJust(fallback)
            val resume = io.reactivex.internal.functions.Functions.justFunction<Throwable, io.reactivex.Single<Boolean>>(fallbackSingle)
            // Any error is first seen by matchMapper through SingleDoOnError and then replaced by
            // false, so a failed cache lookup counts as no match.
            val guarded = io.reactivex.internal.operators.single.SingleResumeNext(single, resume)
            val logAction = androidx.core.app.b_2(campaign, 3)
            // logAction sees the boolean before the filter keeps or drops it.
            val tapped = io.reactivex.internal.operators.single.SingleDoOnSuccess(guarded, logAction)
            val resultFilter = IndexedFunction(14)
            val filteredMaybe = io.reactivex.internal.operators.maybe.MaybeFilterSingle(tapped, resultFilter)
            val campaignMapper = androidx.core.view.inputmethod.e(campaign, 19)
            result = io.reactivex.internal.operators.maybe.MaybeMap(filteredMaybe, campaignMapper)
        }
        return result
    }

    /**
     * The outcome first goes to the executor from b_2.a(). If granted, it logs and calls j.a with
     * the application context and intent extras. If denied, it submits a task built from the same
     * context, false and the extras, and the inner catch logs a failed submit. The activity is
     * finished last in both cases. A throwable raised before finish() is logged by the outer
     * catch, and finish() is then not reached.
     */
    override fun onActivityResult(result: Any?) {
        val activity = parent as PermissionActivity
        val granted = result as Boolean
        try {
            com.moengage.core.internal.global.b_2.a()
                .execute(com.moengage.pushbase.internal.permission.b_2(granted))
            if (granted) {
                com.moengage.core.internal.logger.f.a_2.b(0, com.moengage.pushbase.internal.activity.c_2(activity), 3)
                com.moengage.pushbase.internal.permission.j.a(activity.applicationContext, activity.intent.extras)
            } else {
                com.moengage.core.internal.logger.f.a_2.b(0, com.moengage.pushbase.internal.activity.d(activity), 3)
                val applicationContext: Context = activity.applicationContext
                val extras: Bundle? = activity.intent.extras
                try {
                    com.moengage.core.internal.logger.f.a_2.b(0, com.moengage.pushbase.internal.permission.f.j, 3)
                    com.moengage.core.internal.global.b_2.a()
                        .submit(androidx.work.impl.p(applicationContext, false, extras, 2))
                } catch (e: Throwable) {
                    com.moengage.core.internal.logger.f.a_2.a(1, e, com.moengage.pushbase.internal.permission.g.j)
                }
            }
            com.moengage.core.internal.logger.f.a_2.b(0, com.moengage.pushbase.internal.activity.e(activity), 3)
            activity.finish()
        } catch (e: Throwable) {
            com.moengage.core.internal.logger.f.a_2.a(1, e, com.moengage.pushbase.internal.activity.f(activity))
        }
    }

    /**
     * Mode 0 hands the default profile to a new Factory instance when the launcher's pendingSource
     * is "FIND_ASTRO" or lastOrderId is "Findastroreg" or "Findastrologin", and does nothing
     * otherwise.
     */
    override fun onLoginComplete(userName: String) {
        when (mode) {
            0 -> {
                val activity = parent as LauncherActivity
                if (activity.pendingSource == "FIND_ASTRO") {
                    Factory.newInstance().onProfileLoaded(
                        StaticMethods.getDefaultProfile(activity)
                    )
                } else if (AppConstants.lastOrderId == "Findastroreg"
                    || AppConstants.lastOrderId == "Findastrologin"
                ) {
                    Factory.newInstance().onProfileLoaded(
                        StaticMethods.getDefaultProfile(activity)
                    )
                }
            }
            else -> {
                // Any other mode needs UserAddActivity's binding to be set; it shows the progress
                // and saves the profile.
                val activity = parent as UserAddActivity
                activity.binding!!.userProgress.visibility = View.VISIBLE
                // Null and empty languageCode both pass "", e.g. null gives "" while "en" passes
                // "en".
                activity.saveUserProfile(
                    if (CurrentSelectedStaticVariables.languageCode != null
                        && CurrentSelectedStaticVariables.languageCode != ""
                    ) CurrentSelectedStaticVariables.languageCode
                    else ""
                )
            }
        }
    }

    override fun onFailure(e: Exception) {
        // The emitter gets onError(e) first and then onComplete(), in that order.
        val emitter = parent as io.reactivex.MaybeEmitter<*>
        emitter.onError(e)
        emitter.onComplete()
    }

    /**
     * Returns true when the enqueue task succeeded, after logging the session id and trying to
     * delete the report file. A failed delete is only logged as a warning and still returns true.
     * A failed task is logged with its exception and returns false.
     */
    override fun then(task: Task<Any?>): Any? {
        val succeeded: Boolean
        if (task.isSuccessful) {
            // result is read only after isSuccessful, since Task.getResult throws for a failed
            // task.
            val result = task.result as com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
            val logger = com.google.firebase.crashlytics.internal.Logger.getLogger()
            logger.d("Crashlytics report successfully enqueued to DataTransport: " + result.getSessionId())
            val file: File = result.getReportFile()
            if (file.delete()) {
                logger.d("Deleted report file: " + file.path)
            } else {
                logger.w("Crashlytics could not delete report file: " + file.path, null)
            }
            succeeded = true
        } else {
            Log.w(
                "FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
            succeeded = false
        }
        return succeeded
    }

    override fun then(result: Any?): Task<Void> {
        // parent is the topic. An operation is built from "S" and the topic, and its c value is
        // recorded in store.b under the store's lock. Then subscriber.a ties the operation to a
        // new TaskCompletionSource, whose task is returned after subscriber.h() runs.
        val topic = parent as String
        val subscriber = result as com.google.firebase.messaging.d0
        val operation = com.google.firebase.messaging.a0("S", topic)
        val store = subscriber.h
        synchronized(store) {
            store.b.a(operation.c)
        }
        val source = TaskCompletionSource<Void>()
        subscriber.a(operation, source)
        val task = source.task
        subscriber.h()
        return task
    }
}
