/*
 * Component entry point whose single no-argument method LoginActivityInjector calls to inject the
 * login screen.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

public interface LoginEntryPoint {
    void injectLogin();
}
