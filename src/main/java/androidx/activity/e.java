/*
 * Callback run with a Context: selector 0 forwards to ComponentActivity.A, and any other value
 * forwards to FragmentActivity.E, so nonzero selectors need a FragmentActivity owner.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class e implements androidx.activity.contextaware.b_2 {
    public final int a;
    public final ComponentActivity b;

    public e(ComponentActivity activity, int type) {
        this.a = type;
        this.b = activity;
    }

    @Override
    public final void a(Context context) {
        if (this.a != 0) {
            FragmentActivity.E((FragmentActivity) this.b, context);
        } else {
            ComponentActivity.A(this.b, context);
        }
    }
}
