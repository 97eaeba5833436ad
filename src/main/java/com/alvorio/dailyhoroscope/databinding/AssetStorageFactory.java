/*
 * Builds a Play Core assetpacks c1 object from seven objects held in fields. zza asks them in turn
 * for a directory name, a storage object, a context, an extractor and an executor. It passes these
 * to the c1 constructor with a base directory under the app's external files area. The first
 * constructor stores the seven objects as given. The second wires them into a chain of appupdate
 * factories in which later entries are built from earlier ones, and the third keeps a layout's
 * views in the same fields.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.assetpacks.b2;
import com.google.android.play.core.assetpacks.j1;
import com.google.android.play.core.assetpacks.k1;

import java.io.File;

public final class AssetStorageFactory implements com.google.android.play.core.internal.v {

    public final Object directoryNameProvider;

    public final Object storageProvider;

    public final Object stateProvider;

    public final Object contextProvider;

    public final Object extractorProvider;

    public final Object executorProvider;

    public final Object listenerProvider;

    @Override
    public final Object zza() {
        // A null name is allowed and means no subdirectory is added.
        String str = (String) ((com.google.android.play.core.internal.v) this.directoryNameProvider).zza();
        Object storage = ((com.google.android.play.core.internal.v) this.storageProvider).zza();
        Object state = ((com.google.android.play.core.internal.v) this.stateProvider).zza();
        // This slot is read through a() rather than zza, so the object here must be a b2.
        Context context = ((b2) this.contextProvider).a();
        Object extractor = ((com.google.android.play.core.internal.v) this.extractorProvider).zza();
        com.google.android.play.core.internal.t executor = com.google.android.play.core.internal.u.a((com.google.android.play.core.internal.v) this.executorProvider);
        Object listener = ((com.google.android.play.core.internal.v) this.listenerProvider).zza();
        Object obj = com.google.android.play.core.assetpacks.c1.g;
        com.google.android.play.core.assetpacks.q typedStorage = (com.google.android.play.core.assetpacks.q) storage;
        com.google.android.play.core.assetpacks.o0 typedState = (com.google.android.play.core.assetpacks.o0) state;
        k1 typedExtractor = (k1) extractor;
        j1 typedListener = (j1) listener;
        // Example: a name "packs" gives new File(getExternalFilesDir(null), "packs"), while a null
        // name uses getExternalFilesDir(null) itself; if that call returns null, File(File,
        // String) takes just the name as a relative path.
        return new com.google.android.play.core.assetpacks.c1(str != null ? new File(context.getExternalFilesDir(null), str) : context.getExternalFilesDir(null), typedStorage, context, typedExtractor, executor);
    }

    public AssetStorageFactory(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        this.directoryNameProvider = obj;
        this.storageProvider = obj2;
        this.stateProvider = obj3;
        this.contextProvider = obj4;
        this.extractorProvider = obj5;
        this.executorProvider = obj6;
        this.listenerProvider = obj7;
    }

    public AssetStorageFactory(com.google.android.play.core.appupdate.i appUpdateModule) {
        this.directoryNameProvider = this;
        this.storageProvider = new com.google.android.play.core.appupdate.j(appUpdateModule);
        // Each line reads fields assigned on the lines above, so this order is required; moving a
        // line up would hand null to its factory.
        this.stateProvider = com.google.android.play.core.internal.u.b(new com.google.android.play.core.appupdate.s((com.google.android.play.core.internal.v) this.storageProvider, 0));
        this.contextProvider = com.google.android.play.core.internal.u.b(new com.google.android.play.core.appupdate.q((com.google.android.play.core.internal.v) this.storageProvider, (com.google.android.play.core.internal.v) this.stateProvider, 0));
        this.extractorProvider = com.google.android.play.core.internal.u.b(new com.google.android.play.core.appupdate.f((com.google.android.play.core.internal.v) this.storageProvider, 0));
        this.executorProvider = com.google.android.play.core.internal.u.b(new com.google.android.play.core.appupdate.h((com.google.android.play.core.internal.v) this.contextProvider, (com.google.android.play.core.internal.v) this.extractorProvider, (com.google.android.play.core.internal.v) this.storageProvider, 0));
        this.listenerProvider = com.google.android.play.core.internal.u.b(new com.google.android.play.core.appupdate.f((com.google.android.play.core.internal.v) this.executorProvider, 1));
    }

    /**
     * Stores views by position, and the field names do not describe them: btnPayment goes to
     * stateProvider, parentRecyclerView to contextProvider and nestedScroll to storageProvider.
     */
    public AssetStorageFactory(ConstraintLayout rootView, Button btnPayment, RecyclerView parentRecyclerView, LinearLayout llBtnPayment, ConstraintLayout nestedScroll, ProgressBar progressDetails, TextInputEditText feedbackInput) {
        this.directoryNameProvider = rootView;
        this.stateProvider = btnPayment;
        this.contextProvider = parentRecyclerView;
        this.extractorProvider = llBtnPayment;
        this.storageProvider = nestedScroll;
        this.executorProvider = progressDetails;
        this.listenerProvider = feedbackInput;
    }
}
