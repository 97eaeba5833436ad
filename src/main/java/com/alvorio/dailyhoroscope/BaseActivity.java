package com.alvorio.dailyhoroscope;

import com.alvorio.dailyhoroscope.phaseII.views.activity.ViewCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SelectionCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.UpdateCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetailsCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.RewardPointEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ShippingDetailsEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SplashEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetailsCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserEditCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.VoidCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CheckoutEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherCallback;

/**
 * Activity-level component that collects the injection entry points of the activities.
 */
public abstract class BaseActivity implements CartCallback,
        ChangeLanguageCallback,
        CheckoutEntryPoint,
        UpdateCallback,
        ComboProductDetailsCallback,
        VoidCallback,
        ViewCallback,
        SelectionCallback,
        LauncherCallback,
        ProductDetailsCallback,
        RewardPointEntryPoint,
        ShippingDetailsEntryPoint,
        SplashEntryPoint,
        YourOrdersEntryPoint,
        LoginEntryPoint,
        UserAddCallback,
        UserEditCallback,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
