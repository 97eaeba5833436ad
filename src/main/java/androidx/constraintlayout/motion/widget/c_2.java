/*
 * Reads the onShow and onHide flags of a MotionHelper from XML attributes and records a progress
 * value. Setting the progress also resolves the referenced ids into child views of the parent
 * ConstraintLayout. Those views go into an array that is reused while the reference count stays
 * the same. With no references, it walks the parent's children instead. The callbacks a and b are
 * empty.
 */
package androidx.constraintlayout.motion.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public final class c_2 extends androidx.constraintlayout.widget.b_2 implements d.d_2 {
    public boolean l;
    public boolean m;
    public float n;
    public View[] o;

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    public float getProgress() {
        return this.n;
    }

    @Override
    public final void i(AttributeSet attributeSet) {
        super.i(attributeSet);
        // A null attribute set leaves l and m at their current values.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.MotionHelper);
            int indexCount = obtainStyledAttributes.getIndexCount();
            int attr;
            for (int i = 0; i < indexCount; ++i) {
                attr = obtainStyledAttributes.getIndex(i);
                if (attr == R.styleable.MotionHelper_onShow) {
                    // The current field value is passed as the default, so an attribute that is
                    // not set keeps it.
                    this.l = obtainStyledAttributes.getBoolean(attr, this.l);
                } else if (attr == R.styleable.MotionHelper_onHide) {
                    this.m = obtainStyledAttributes.getBoolean(attr, this.m);
                }
            }
            // The TypedArray goes back to the system pool here and must not be read after this
            // call.
            obtainStyledAttributes.recycle();
        }
    }

    public void setProgress(final float progress) {
        this.n = progress;
        // e is the number of leading entries of d that get resolved; zero or less takes the
        // child-scan path below.
        if (this.e > 0) {
            // The cast assumes a ConstraintLayout parent; any other parent type throws
            // ClassCastException here.
            final ConstraintLayout constraintLayout = (ConstraintLayout) this.getParent();
            // The array is allocated only when it is missing or its length differs from e. For
            // example, e=3 with a length-3 array keeps that array and overwrites its slots.
            if (this.j_3 == null || this.j_3.length != this.e) {
                this.j_3 = new View[this.e];
            }
            // Resolve the referenced ids to the parent's child views.
            for (int index = 0; index < this.e; ++index) {
                final int id = this.d[index];
                this.j_3[index] = constraintLayout.d_3.get(id);
            }
            // o refers to the same array as j_3, not to a copy.
            this.o = this.j_3;
            for (int i = 0; i < this.e; ++i) {
                final View view = this.o[i];
            }
            return;
        }
        final ViewGroup viewGroup = (ViewGroup) this.getParent();
        for (int childCount = viewGroup.getChildCount(), j = 0; j < childCount; ++j) {
            final View child = viewGroup.getChildAt(j);
            if (child instanceof c_2) {
                ((c_2) child).getClass();
            }
        }
    }

    protected c_2() {
        super(null);
    }
}
