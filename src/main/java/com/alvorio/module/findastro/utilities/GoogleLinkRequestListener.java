package com.alvorio.module.findastro.utilities;

/** Implemented by the host: asked to offer linking a Google account. */
public interface GoogleLinkRequestListener {
    void showGoogleLinkDialog();
}
