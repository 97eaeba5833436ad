/*
 * Each getter asks FirebaseAuth for the current user at call time, so the values follow sign-in
 * and sign-out without any cached state.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Reads the Firebase Auth account; each value is "" while no one is signed in or the account has
 * none.
 */
public final class AuthRepositoryImpl implements AuthRepository {

    @Override
    public String getEmail() {
        // A null user and a user with no email both fall to the same empty string, so callers test
        // for "" rather than null.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String email = user == null ? null : user.getEmail();
        return email == null ? "" : email;
    }

    /**
     * The same account email as getEmail.
     */
    @Override
    public String getUserEmail() {
        return getEmail();
    }

    /**
     * The account's uid, which identifies the user to the payment requests.
     */
    @Override
    public String getAuthToken() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String uid = user == null ? null : user.getUid();
        return uid == null ? "" : uid;
    }
}
