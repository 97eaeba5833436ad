/*
 * Single-method callback that the host implements, so the module can ask for sign-in without
 * knowing how the host performs it.
 */
package com.alvorio.module.findastro.utilities;

/**
 * What the module's host activity does when RegistrationFragment finds no signed-in (non-anonymous)
 * user: it signs the user in, and hands the profile back to RegistrationFragment.onProfileLoaded.
 */
public interface AuthCallback {
    void onAuthRequired();
}
