/*
 * Resource id constants; the dispatcher-owner id is the view tag key that l.b sets.
 */
package androidx.activity;

public final class q {
    public static final int report_drawn = R.id.report_drawn;
    public static final int view_tree_on_back_pressed_dispatcher_owner = R.id.view_tree_on_back_pressed_dispatcher_owner;
}
