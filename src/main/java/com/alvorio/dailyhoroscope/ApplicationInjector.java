package com.alvorio.dailyhoroscope;

/**
 * This is a protocol for Dependency Injection with Dagger
 */
public interface ApplicationInjector {
    /**
     * Injects the application's fields from the application component.
     */
    void inject();
}
