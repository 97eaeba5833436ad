package com.alvorio.dailyhoroscope;

import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.PaytmEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetailsEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.RewardPointEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ShippingDetailsEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SplashEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetailsEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserEditEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CouponListEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CheckoutEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartEntryPoint;

/**
 * Activity-level component that collects the injection entry points of the activities.
 */
public abstract class BaseActivity implements CartEntryPoint,
        ChangeLanguageEntryPoint,
        CheckoutEntryPoint,
        ChooseCompatabilityProfileEntryPoint,
        ComboProductDetailsEntryPoint,
        CouponListEntryPoint,
        LauncherEntryPoint,
        PaytmEntryPoint,
        ProductCartEntryPoint,
        ProductDetailsEntryPoint,
        RewardPointEntryPoint,
        ShippingDetailsEntryPoint,
        SplashEntryPoint,
        YourOrdersEntryPoint,
        LoginEntryPoint,
        UserAddEntryPoint,
        UserEditEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
