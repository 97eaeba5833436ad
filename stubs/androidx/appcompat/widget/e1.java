// Stand-in under a shrunk name (appcompat has no class e1) for the widget helper that androidx/activity/i case 3
// posts c(false) to. The app makes none and the library's own class is hidden, so c does nothing here.
package androidx.appcompat.widget;

public class e1 {
    public void c(boolean fromTouch) {
    }
}
