/*
 * Two unrelated uses share the same seven Object fields. The first constructor stores Play Core
 * provider objects so that zza can assemble a fresh i1 from them on each call. The second
 * constructor stores the views of a layout. Since every field is typed Object, each use casts it
 * back, and zza works only on an instance made by the first constructor; on a view-holding
 * instance its casts to v throw ClassCastException.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.assetpacks.i1;
import com.google.android.play.core.assetpacks.j1;

/** Holds either the providers for building an asset pack component or the views of a layout. */
public final class AssetPackProvider implements com.google.android.play.core.internal.v {
    public final Object firstProvider;
    public final Object fifthProvider;
    public final Object fourthProvider;
    public final Object thirdProvider;
    public final Object sixthProvider;
    public final Object seventhProvider;
    public final Object secondProvider;

    /**
     * The second argument is typed f0 rather than v, yet zza casts it to v, so the value passed
     * must implement v as well.
     */
    public AssetPackProvider(
            com.google.android.play.core.internal.v firstProvider,
            com.google.android.play.core.assetpacks.f0 secondProvider,
            com.google.android.play.core.internal.v thirdProvider,
            com.google.android.play.core.internal.v fourthProvider,
            com.google.android.play.core.internal.v fifthProvider,
            com.google.android.play.core.internal.v sixthProvider,
            com.google.android.play.core.internal.v seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    @Override
    public final Object zza() {
        // The first, third, fifth, sixth and seventh providers are resolved here by calling their
        // zza and casting each result. The second and fourth are handed to u.a unresolved.
        return new i1(((com.google.android.play.core.assetpacks.s) ((com.google.android.play.core.internal.v) this.firstProvider).zza()), com.google.android.play.core.internal.u.a((com.google.android.play.core.internal.v) this.secondProvider), (com.google.android.play.core.assetpacks.x0) ((com.google.android.play.core.internal.v) this.thirdProvider).zza(), com.google.android.play.core.internal.u.a(
                (com.google.android.play.core.internal.v) this.fourthProvider), (com.google.android.play.core.assetpacks.o0) ((com.google.android.play.core.internal.v) this.fifthProvider).zza(), (com.google.android.play.core.common.b_2) ((com.google.android.play.core.internal.v) this.sixthProvider).zza(),
                (j1) ((com.google.android.play.core.internal.v) this.seventhProvider).zza());
    }

    public AssetPackProvider(ConstraintLayout rootLayout, ImageView imageView, ConstraintLayout contentLayout,
            LinearLayout firstLayout, TextView firstText, LinearLayout secondLayout, TextView secondText) {
        // Fields do not follow argument order: contentLayout goes to secondProvider, imageView to
        // thirdProvider, firstLayout to fourthProvider, secondLayout to fifthProvider, firstText
        // to sixthProvider and secondText to seventhProvider.
        this.firstProvider = rootLayout;
        this.thirdProvider = imageView;
        this.secondProvider = contentLayout;
        this.fourthProvider = firstLayout;
        this.sixthProvider = firstText;
        this.fifthProvider = secondLayout;
        this.seventhProvider = secondText;
    }
}
