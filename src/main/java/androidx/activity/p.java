/*
 * Lifecycle owner that also exposes an OnBackPressedDispatcher for back handling.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface p extends LifecycleOwner {
    public OnBackPressedDispatcher getOnBackPressedDispatcher();
}
