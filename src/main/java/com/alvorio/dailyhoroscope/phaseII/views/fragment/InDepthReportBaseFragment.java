/*
 * Wires Hilt dependencies into a fragment. generatedComponent builds one FragmentComponentManager
 * under a lock and returns its component. Both onAttach overloads create a FragmentContextWrapper
 * once; on the first attach only, they cast the component to FragmentHostCallbacks and call
 * onDone. getContext and onGetLayoutInflater hand out the wrapped context, and
 * getDefaultViewModelProviderFactory wraps the default factory with Hilt's. The injected and
 * contextWrapper fields carry state between the two onAttach overloads, so whichever runs first
 * does the setup.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InDepthReportBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built once by initContextWrapper from the base Fragment context and kept afterwards;
     * getContext returns it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. When it is true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public boolean disableGetContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock;
    /**
     * Shared by both onAttach overloads so the injection block runs once per instance.
     */
    public boolean injected;

    public InDepthReportBaseFragment() {
        lock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // The null check turns later calls into no-ops. super.getContext() is used because this
        // class's getContext returns the wrapper itself.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the base context is null and the flag is false, null is returned as for a detached
        // fragment. When the flag is true, the wrapper is returned instead.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets ViewModels requested through this fragment come from Hilt, with the default factory
        // passed in as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Member injection runs only once
        if (!injected) {
            injected = true;
            // Requires the component to implement FragmentHostCallbacks and this to be an
            // InDepthFreeReportFragment; otherwise the casts throw ClassCastException on first
            // attach.
            FragmentHostCallbacks callbacks = (FragmentHostCallbacks) generatedComponent();
            InDepthFreeReportFragment fragment = (InDepthFreeReportFragment) this;
            callbacks.onDone();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses the wrapped context, so views inflated for this fragment see
        // the fragment's component.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if a wrapper already exists and its activity differs from
        // the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The same once-only injection as onAttach(Context); whichever overload runs first
        // performs it.
        if (!injected) {
            injected = true;
            FragmentHostCallbacks callbacks = (FragmentHostCallbacks) generatedComponent();
            InDepthFreeReportFragment fragment = (InDepthFreeReportFragment) this;
            callbacks.onDone();
        }
    }
}
