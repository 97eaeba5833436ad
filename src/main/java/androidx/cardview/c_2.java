/*
 * Holds fixed integer style resource ids for the card view's base, default, dark and light styles.
 */
package androidx.cardview;

public final class c_2 {
    public final static int Base_CardView = 2132017178;
    public final static int CardView;
    public final static int CardView_Dark = 2132017459;
    public final static int CardView_Light = 2132017460;

    static {
        CardView = 2132017458;
    }
}
