/*
 * Uses the same three Object fields in two roles. As a Tasks Continuation, then resolves an
 * instance-id token for an (instanceId, senderId) pair. When k(cachedToken) returns false, it
 * returns an already-completed task. Otherwise it returns the task stored for that pair in a
 * synchronized map, and starts and stores a new one when none exists. As a view holder, bind
 * stores a toolbar layout's toolbar, root and app bar in the fields.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.g;
import com.google.firebase.iid.i;
import androidx.viewbinding.ViewBindings;

public final class InstanceIdTokenContinuation implements Continuation {
    public final Object scope;
    public final Object instanceId;
    public final Object senderId;

    public InstanceIdTokenContinuation(String scope, String instanceId, String senderId) {
        this.scope = scope;
        this.instanceId = instanceId;
        this.senderId = senderId;
    }

    public InstanceIdTokenContinuation(String scope, Uri uri, Bundle instanceId) {
        this.scope = scope;
        this.instanceId = uri;
        this.senderId = instanceId;
    }

    /**
     * Accepts any three objects: then() needs a FirebaseInstanceId and two Strings here, while
     * bind passes three views.
     */
    public InstanceIdTokenContinuation(Object scope, Object instanceId, Object senderId) {
        this.scope = scope;
        this.instanceId = instanceId;
        this.senderId = senderId;
    }

    /**
     * Builds a holder from the toolbar layout: scope holds the toolbar, instanceId the root and
     * senderId the app bar, as the screens read them. An instance made this way must not have then() called on it, because the casts there
     * would fail.
     */
    public static InstanceIdTokenContinuation bind(ConstraintLayout rootView) {
        // i tracks the id being looked up, so the exception below names the first view that was
        // missing.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                return new InstanceIdTokenContinuation( toolbar, rootView, appBarLayout);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The app bar of a holder built by bind (senderId holds it). */
    public AppBarLayout getAppBarLayout() {
        return (AppBarLayout) senderId;
    }

    @Override
    public final Object then(Task task) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.scope;
        String instanceIdValue = (String) this.instanceId;
        String senderIdValue = (String) this.senderId;
        String installationId;

        try {
            // Passes b.getPersistenceKey() to FirebaseInstanceId.j.d and derives installationId
            // from f.getId(); installationId is computed before the cache check but only used if a
            // new request has to be built.
            FirebaseInstanceId.j.d(firebaseInstanceId.b.getPersistenceKey());
            installationId = FirebaseInstanceId.a(firebaseInstanceId.f.getId());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }

        com.google.firebase.iid.Store.Token cachedToken;
        cachedToken = firebaseInstanceId.g(instanceIdValue, senderIdValue);
        // When k returns false for the cached token, its a field is wrapped in g and returned as
        // an already-completed task, and no request is started.
        if (!firebaseInstanceId.k(cachedToken)) {
            return Tasks.forResult(new g(cachedToken.a));
        }

        i deduplicator = firebaseInstanceId.e;

        TestimonialVideoDialogBinding testimonialVideoDialogBinding =
                new TestimonialVideoDialogBinding(firebaseInstanceId, installationId, instanceIdValue, senderIdValue, cachedToken);
        // Holding the deduplicator's lock makes the lookup and the put one step, so two threads
        // with the same pair cannot both start a request.
        synchronized (deduplicator) {
            Pair pair = new Pair(instanceIdValue, senderIdValue);
            Task requestTask = (Task) deduplicator.b.getOrDefault(pair, null);
            if (requestTask == null) {
                String prefix;
                String pairText;

                // Level 3 is Log.DEBUG; the message string is built only when that level is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    pairText = String.valueOf(pair);
                    prefix = "Making new request for: ";
                    Log.d("FirebaseInstanceId", new StringBuilder(prefix.length() + pairText.length()).append(prefix).append(pairText).toString());
                }

                // The request is chained on deduplicator.a as its executor, with the i(11,
                // deduplicator, pair) continuation after it; the chained task is what gets stored
                // and returned.
                requestTask = testimonialVideoDialogBinding.requestToken().continueWithTask(deduplicator.a, new androidx.appcompat.widget.i(11, deduplicator, pair));
                deduplicator.b.put(pair, requestTask);
            } else {
                String prefix;
                String pairText;
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    pairText = String.valueOf(pair);
                    prefix = "Joining ongoing request for: ";
                    Log.d("FirebaseInstanceId", new StringBuilder(prefix.length() + pairText.length()).append(prefix).append(pairText).toString());
                }
            }
            // Callers get either the task just stored or the one already stored for the same pair.
            return requestTask;
        }
    }
}
