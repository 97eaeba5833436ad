package com.allattentionhere.fabulousfilter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Stand-in for FabulousFilter's filter bottom sheet (com.allattentionhere:fabulousfilter, which the
 * registry doesn't serve), under the shrunk name its callers use; c_2 is its callbacks type, which
 * the launcher implements. Only what the callers use.
 */
public class b_2 extends BottomSheetDialogFragment {
    public interface c_2 {
        /** The host's callback for the sheet's result. */
        void onFindAstroEvent();
    }
}
