package com.alvorio.dailyhoroscope;

import androidx.multidex.MultiDexApplication;

/**
 * Application base that owns the application component and injects the application once.
 */
public abstract class HiltBaseApplication extends MultiDexApplication implements dagger.hilt.internal.b_2 {
    /**
     * Created once per application instance, so later calls to e() reach the same component
     * holder.
     */
    public final dagger.hilt.android.internal.managers.d componentManager =
            new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e() {});

    @Override
    public final Object e() {
        return componentManager.e();
    }


    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag limits injection to one run even if onCreate is reached more than once.
        if (!injected) {
            injected = true;
            // Both casts fail with ClassCastException if the component is not an
            // ApplicationInjector or this is not a MyApplication.
            ApplicationInjector injector = (ApplicationInjector) e();
            MyApplication application = (MyApplication) this;
            injector.inject();
        }
        // Injection happens before super.onCreate, so injected fields are already set when the
        // base class runs.
        super.onCreate();
    }
}
