/*
 * The implementing component carries out PaytmActivity's injection through this single no-argument
 * method.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that runs PaytmActivity's injection.
 */
public interface PaytmEntryPoint {
    void injectPaytmActivity();
}
