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
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
