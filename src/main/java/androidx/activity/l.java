/*
 * Dialog that acts as its own lifecycle, back-press and saved-state owner. It creates its
 * LifecycleRegistry lazily and routes back presses through its OnBackPressedDispatcher. Every
 * setContentView and addContentView call first tags the window's decor view with this dialog as
 * owner, so views inside can find these owners. Lifecycle events follow the dialog: onCreate sends
 * ON_CREATE, onStart sends ON_RESUME, and onStop sends ON_DESTROY and then drops the registry.
 */
package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;

public class l extends Dialog implements LifecycleOwner, p, androidx.savedstate.e {

    public final androidx.savedstate.d e_3 = new androidx.savedstate.d(this);
    public final OnBackPressedDispatcher f_3 = new OnBackPressedDispatcher(new b_2(this, 1));
    public LifecycleRegistry d_3;

    public l(Context context, int i) {
        super(context, i);
    }

    /**
     * Static bridge to Dialog's own onBackPressed, bypassing this class's override that forwards
     * to the dispatcher.
     */
    public static void a(l dialog) {
        dialog.super$onBackPressed();
    }

    public final void b() {
        ViewTreeLifecycleOwner.set(getWindow().getDecorView(), this);
        getWindow().getDecorView().setTag(q.view_tree_on_back_pressed_dispatcher_owner, this);
        getWindow().getDecorView().setTag(androidx.savedstate.a_2.view_tree_saved_state_registry_owner, this);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        b();
        super.addContentView(view, layoutParams);
    }

    @Override
    public final Lifecycle getLifecycle() {
        LifecycleRegistry registry = d_3;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            d_3 = registry;
        }
        return registry;
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return f_3;
    }

    @Override
    public final androidx.savedstate.c_2 getSavedStateRegistry() {
        return e_3.b;
    }

    @Override
    public final void onBackPressed() {
        f_3.b();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only on API 33 and later, where getOnBackInvokedDispatcher exists, is the platform
        // dispatcher stored on the back-pressed dispatcher and c() called.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher invokedDispatcher = getOnBackInvokedDispatcher();
            OnBackPressedDispatcher dispatcher = f_3;
            dispatcher.e = invokedDispatcher;
            dispatcher.c();
        }
        // The bundle is handed to the saved-state controller before ON_CREATE is sent.
        e_3.b(bundle);
        LifecycleRegistry registry = d_3;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            d_3 = registry;
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        e_3.c(bundle);
        return bundle;
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleRegistry registry = d_3;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            d_3 = registry;
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStop() {
        LifecycleRegistry registry = d_3;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            d_3 = registry;
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Clearing the field after ON_DESTROY means the next getLifecycle, onCreate or onStart
        // builds a new registry in its initial state.
        d_3 = null;
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResId) {
        b();
        super.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        b();
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        b();
        super.setContentView(view, layoutParams);
    }

    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
