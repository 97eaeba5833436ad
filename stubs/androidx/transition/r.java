// Stand-in for a shrunk name of the R8 build (not a class of androidx.transition): the app's view-binding holders
// merged into one class, d picking the layout. Only the two the app uses: b(...) inflates the language-list
// dialog (f its button, g its list, h its title), and case 2 is adapter_product_details_child's row
// (e and g the root, f the child list, h the heading), built by FeaturesAdapter.
package androidx.transition;

import android.view.LayoutInflater;
import android.view.View;

import com.alvorio.horoscope.bengali.R;

public final class r {
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final int d;

    public r(View e, View f, View g, View h, int d) {
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.d = d;
    }

    public static r b(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_language_list, null, false);
        return new r(root, root.findViewById(R.id.btn_language_action), root.findViewById(R.id.language_list),
                root.findViewById(R.id.txt_language_title), 1);
    }

    public View a() {
        return e;
    }
}
