// Stand-in for ComponentActivity's fully-drawn executor, which R8 named ComponentActivity.f (a private inner
// class in the served library): e is the runnable it holds until the next draw, which case 0 of
// androidx/activity/i.java runs once and clears.
package androidx.activity;

public final class FullyDrawnRunnableHolder {
    public Runnable e;
}
