// The shrunk build merged app statics into androidx.appcompat.app.b0: this holds the one member that the
// app's prediction listeners call (the text-colour twin of androidx.activity.f.l).
package androidx.appcompat.app;

import android.widget.TextView;

import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment;

public final class b0 {
    /**
     * Resolves colorResId through the fragment's resources and sets it as tvPredict's text colour;
     * the fragment must be attached, because Fragment.getResources throws IllegalStateException
     * otherwise.
     */
    public static void q(YourTodayFragment yourTodayFragment, int colorResId, TextView tvPredict) {
        tvPredict.setTextColor(yourTodayFragment.getResources().getColor(colorResId));
    }
}
