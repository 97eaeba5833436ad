/*
 * Lets a host meet AuthCallback by implementing only showGoogleLinkDialog, because the default
 * onAuthRequired forwards to it.
 */
package com.alvorio.module.findastro.utilities;

/**
 * Implemented by the host: asked to offer linking a Google account. This is the host's AuthCallback:
 * an auth request from the module offers the same link.
 */
public interface GoogleLinkRequestListener extends AuthCallback {
    void showGoogleLinkDialog();

    /**
     * A host may still override this to react to auth requests differently.
     */
    @Override
    default void onAuthRequired() {
        showGoogleLinkDialog();
    }
}
