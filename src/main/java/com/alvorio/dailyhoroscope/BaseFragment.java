package com.alvorio.dailyhoroscope;

import com.alvorio.dailyhoroscope.phaseII.views.fragment.FragmentHostCallbacks;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.FragmentNavigationCallbacks;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.FragmentResultCallbacks;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.FragmentDialogCallbacks;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.FragmentLifecycleCallbacks;

/**
 * Fragment-level component that collects the injection entry points of the fragments.
 */
public abstract class BaseFragment implements FragmentHostCallbacks,
        FragmentLifecycleCallbacks,
        FragmentNavigationCallbacks,
        FragmentResultCallbacks,
        FragmentDialogCallbacks,
        dagger.hilt.android.internal.lifecycle.a_2.b_2,
        dagger.hilt.internal.a_2 {
}
