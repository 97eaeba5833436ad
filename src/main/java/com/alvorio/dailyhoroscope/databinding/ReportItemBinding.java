/*
 * Data binding for a combo report row that has no variables. It maps the row's views once and
 * hands two text views to the base class. Beyond that, it tracks only whether a rebind is pending.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.alvorio.horoscope.bengali.R;

public final class ReportItemBinding extends ComboProductItemBaseBinding{
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so mapBindings is
     * asked for four slots.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;
    
    static {
        VIEW_IDS.put(R.id.reportcounttv, 1);
        VIEW_IDS.put(R.id.reportcard, 2);
        VIEW_IDS.put(R.id.combo_reportitemtv, 3);
    }
    
    public ReportItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout
    private ReportItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 3 (combo_reportitemtv) and slot 1 (reportcounttv) go to the base class; slot 2,
        // reportcard, is mapped but not kept.
        super(root, (TextView) bindings[3], (TextView) bindings[1], component);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the field initializer's -1 with 1, marking the binding dirty before the
            // first rebind is requested.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    // Clears the pending binding flags
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0){
                return true;
            }
            else{
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The row has no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
