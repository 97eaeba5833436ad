/*
 * Builds a q object from nine providers held in Object fields, and also serves as a holder for
 * nine views through a second constructor. zza reads the providers in a fixed order. The b2
 * provider is resolved through a(), and six others through zza(). The download, listener and clock
 * providers are handed to u.a instead, so q receives them as t values. The casts in zza need the
 * fields that the first constructor sets.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.play.core.assetpacks.b2;
import com.google.android.play.core.assetpacks.d0;
import com.google.android.play.core.assetpacks.f0;
import com.google.android.play.core.assetpacks.j1;
import com.google.android.play.core.assetpacks.m0;
import com.google.android.play.core.assetpacks.o0;
import com.google.android.play.core.assetpacks.q;
import com.google.android.play.core.assetpacks.x0;
import com.google.android.play.core.internal.t;
import com.google.android.play.core.internal.u;
import com.google.android.play.core.internal.v;

public final class AssetPackManagerFactory implements v {
    /**
     * Fields are typed Object so one instance can hold either the provider set or the view set;
     * each reader must cast to the type it expects.
     */
    public final Object contextProvider;
    public final Object packageStorageProvider;
    public final Object assetPackStateProvider;
    public final Object downloadProvider;
    public final Object extractorProvider;
    public final Object verifierProvider;
    public final Object listenerProvider;
    public final Object clockProvider;
    public final Object executorProvider;

    /**
     * Stores the providers without resolving them; nothing is asked of them until zza runs, and
     * the f0 download argument is later read through the v interface.
     */
    public AssetPackManagerFactory(b2 contextProvider, v packageStorageProvider, v assetPackStateProvider, f0 downloadProvider, v extractorProvider, v verifierProvider, v listenerProvider, v clockProvider, v executorProvider) {
        this.contextProvider = contextProvider;
        this.packageStorageProvider = packageStorageProvider;
        this.assetPackStateProvider = assetPackStateProvider;
        this.downloadProvider = downloadProvider;
        this.extractorProvider = extractorProvider;
        this.verifierProvider = verifierProvider;
        this.listenerProvider = listenerProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object zza() {
        Context context = ((b2) this.contextProvider).a();
        Object packageStorage = ((v) this.packageStorageProvider).zza();
        Object assetPackState = ((v) this.assetPackStateProvider).zza();
        // The download provider goes to u.a rather than being resolved with zza, giving q a t
        // value; listener and clock below are handled the same way.
        t download = u.a((v) this.downloadProvider);
        Object extractor = ((v) this.extractorProvider).zza();
        Object verifier = ((v) this.verifierProvider).zza();
        t listener = u.a((v) this.listenerProvider);
        t clock = u.a((v) this.clockProvider);
        Object executor = ((v) this.executorProvider).zza();
        // Each call runs all nine lookups again and constructs a new q; a provider returning
        // another type makes the matching cast throw ClassCastException.
        return new q(context, (x0) packageStorage, (m0) assetPackState, download, (o0) extractor, (d0) verifier, listener, clock, (j1) executor);
    }

    /**
     * View-holder form: the ImageView lands in extractorProvider although it is the second
     * argument, the next three ConstraintLayouts fill packageStorage, assetPackState and download,
     * and zza must not be called on such an instance.
     */
    public AssetPackManagerFactory(ConstraintLayout contextProvider, ImageView extractorProvider, ConstraintLayout packageStorageProvider, ConstraintLayout assetPackStateProvider, ConstraintLayout downloadProvider, NestedScrollView verifierProvider, ProgressBar listenerProvider, TextView clockProvider, TextView executorProvider) {
        this.contextProvider = contextProvider;
        this.extractorProvider = extractorProvider;
        this.packageStorageProvider = packageStorageProvider;
        this.assetPackStateProvider = assetPackStateProvider;
        this.downloadProvider = downloadProvider;
        this.verifierProvider = verifierProvider;
        this.listenerProvider = listenerProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
    }
}
