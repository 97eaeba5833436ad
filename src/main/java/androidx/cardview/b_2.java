/*
 * Holds fixed integer resource ids for the card background and shadow colors, two of them set in
 * the static initializer.
 */
package androidx.cardview;

public final class b_2 {
    public final static int cardview_dark_background;
    public final static int cardview_light_background;
    public final static int cardview_shadow_end_color = 2131099733;
    public final static int cardview_shadow_start_color = 2131099734;

    static {
        cardview_dark_background = 2131099731;
        cardview_light_background = 2131099732;
    }
}
