package com.alvorio.dailyhoroscope;

import androidx.multidex.MultiDexApplication;

import com.alvorio.dailyhoroscope.phaseII.di.module.AppModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Application base that owns the application component and injects the application once.
 */
public abstract class HiltBaseApplication extends MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created once per application instance, so later calls to generatedComponent() reach the same component
     * holder.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                // Called once, on the first generatedComponent(): builds the singleton component
                // on the application context.
                @Override
                public Object get() {
                    return new SingletonCImpl(new AppModule(), new ApplicationContextModule(HiltBaseApplication.this));
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }


    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag limits injection to one run even if onCreate is reached more than once.
        if (!injected) {
            injected = true;
            // Both casts fail with ClassCastException if the component is not an
            // ApplicationInjector or this is not a MyApplication.
            ApplicationInjector injector = (ApplicationInjector) generatedComponent();
            MyApplication application = (MyApplication) this;
            injector.inject();
        }
        // Injection happens before super.onCreate, so injected fields are already set when the
        // base class runs.
        super.onCreate();
    }
}
