/*
 * Supplies the Bundle for a saved-state provider: selector 0 asks ComponentActivity.z for the
 * activity's state, and any other selector returns the FragmentManager's T().
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class d implements androidx.savedstate.c_2.b_2 {
    public final int a;
    public final Object b;

    public d(Object owner, int type) {
        this.a = type;
        this.b = owner;
    }

    @Override
    public final Bundle saveState() {
        if (this.a != 0) {
            return ((FragmentManager) this.b).T();
        }
        return ComponentActivity.z((ComponentActivity) this.b);
    }
}
