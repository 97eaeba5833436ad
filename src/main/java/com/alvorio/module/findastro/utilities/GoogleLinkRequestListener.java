package com.alvorio.module.findastro.utilities;

/**
 * Implemented by the host: asked to offer linking a Google account. That is how the host answers the
 * module's AuthCallback, when RegistrationFragment finds no signed-in (non-anonymous) user.
 */
public interface GoogleLinkRequestListener extends AuthCallback {
    void showGoogleLinkDialog();

    @Override
    default void onAuthRequired() {
        showGoogleLinkDialog();
    }
}
