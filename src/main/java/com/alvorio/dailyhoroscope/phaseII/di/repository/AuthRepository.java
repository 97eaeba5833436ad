/*
 * Three read-only strings about the current account, each a plain getter with no arguments.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository;

/**
 * The signed-in account, as the view models read it when they are built.
 */
public interface AuthRepository {
    String getEmail();

    String getUserEmail();

    String getAuthToken();
}
