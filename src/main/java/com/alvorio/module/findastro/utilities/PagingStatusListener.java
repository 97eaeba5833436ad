/*
 * Single callback that the host implements: false asks it to stop page swiping and true allows
 * swiping again.
 */
package com.alvorio.module.findastro.utilities;

/** Implemented by the host: the module turns the host's page swiping off while its web view scrolls. */
public interface PagingStatusListener {
    void onPagingStatusChanged(boolean isEnabled);
}
