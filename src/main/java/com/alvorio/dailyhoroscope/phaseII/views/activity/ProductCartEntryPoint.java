/*
 * A component that implements this performs ProductCartActivity's injection when the method is
 * called.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that runs ProductCartActivity's injection.
 */
public interface ProductCartEntryPoint {
    void injectProductCartActivity();
}
