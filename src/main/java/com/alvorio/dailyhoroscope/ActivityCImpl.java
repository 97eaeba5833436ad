/*
 * Activity-level component: ActivityRetainedComponentBuilder creates one per activity, passing the
 * singleton and retained components it was built from. Each attach overload hands the activity to
 * a private inject method that writes its fields. Those methods create fresh adapters on every
 * call but take repositories from the singleton's memoizing providers, so all activities share one
 * repository of each kind. The component also supplies the view model factory inputs and a builder
 * for fragment components that keeps a reference back to it.
 */
package com.alvorio.dailyhoroscope;

import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CheckoutActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ShippingDetailsActivity;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.LanguageAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter2;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.BottomProductAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ProductDetailsAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.TopProductAdapter;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

public final class ActivityCImpl extends BaseActivity {

  public final SingletonCImpl singletonComponent;

  public final ActivityRetainedCImpl activityRetainedComponent;

  /**
   * Refers to this same object; the field initializer runs before the constructor body, so it is
   * set before any method can pass it on.
   */
  public final ActivityCImpl activityCImpl = this;

  public ActivityCImpl(SingletonCImpl singletonComponent,
      ActivityRetainedCImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    ImmutableSet<String> viewModelKeys = getViewModelKeys();
    // Each of the twelve view model class names is mapped to true through a live Guava view of the
    // set. That view is wrapped in a map keyed by class name and passed with a new view model
    // component builder that shares this component's singleton and retained parents.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(Maps.asMap(viewModelKeys, key -> true)),
        new ViewModelCBuilder(singletonComponent, activityRetainedComponent));
  }

  @Override
  public void run() {
  }

  @Override
  public void start() {
  }

  /**
   * Left empty: no members are written into the activities these inject methods cover.
   */
  @Override
  public void injectPaytmActivity() {
  }

  @Override
  public void injectUserAddActivity() {
  }

  @Override
  public void injectProductCartActivity() {
  }

  @Override
  public void attach(ChangeLanguageActivity arg0) {
    // Dispatch goes by the static type of the argument, so each activity class needs its own
    // attach overload to reach its inject method.
    injectChangeLanguageActivity(arg0);
  }

  @Override
  public void injectLauncherActivity() {
  }

  @Override
  public void attach(CheckoutActivity arg0) {
    injectCheckoutActivity(arg0);
  }

  @Override
  public void injectSplashActivity() {
  }

  @Override
  public void injectLogin() {
  }

  @Override
  public void attach(ProductDetails arg0) {
    injectProductDetails(arg0);
  }

  @Override
  public void attach(CartActivity arg0) {
    injectCartActivity(arg0);
  }

  @Override
  public void attach(ComboProductDetails arg0) {
    injectComboProductDetails(arg0);
  }

  @Override
  public void attach(ShippingDetailsActivity arg0) {
    injectShippingDetailsActivity(arg0);
  }

  @Override
  public void injectCouponListActivity() {
  }

  @Override
  public void injectChooseCompatabilityProfileActivity() {
  }

  @Override
  public void injectUserEditActivity() {
  }

  @Override
  public ActivitySubcomponentBuilder fragmentComponentBuilder() {
    // Every call returns a new builder; the fragment components it builds keep a reference to this
    // activity component.
    return new ActivitySubcomponentBuilder(singletonComponent, activityRetainedComponent, activityCImpl);
  }

  private ChangeLanguageActivity injectChangeLanguageActivity(ChangeLanguageActivity instance) {
    instance.mLanguageAdapter = new LanguageAdapter();
    return instance;
  }

  private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
    instance.paymentOptionsAdapter = new PaymentOptionAdapter();
    // The same PaymentRepository and CheckoutRepository instances reach every activity, since
    // DoubleCheck returns the first object it made on later get() calls.
    instance.paymentRepository = singletonComponent.paymentRepositoryProvider.get();
    instance.checkoutRepository = singletonComponent.checkoutRepositoryProvider.get();
    return instance;
  }

  private ProductDetails injectProductDetails(ProductDetails instance) {
    instance.productAdapter = new TopProductAdapter();
    instance.relatedAdapter = new BottomProductAdapter();
    return instance;
  }

  private CartActivity injectCartActivity(CartActivity instance) {
    // Both adapters are new objects for this activity; only the repositories below are shared.
    instance.couponListAdapter = new PaymentOptionAdapter();
    instance.paymentOptionsAdapter = new PaymentOptionAdapter2();
    instance.paymentRepository = singletonComponent.paymentRepositoryProvider.get();
    instance.checkoutRepository = singletonComponent.checkoutRepositoryProvider.get();
    return instance;
  }

  private ComboProductDetails injectComboProductDetails(ComboProductDetails instance) {
    instance.relatedAdapter = new ProductDetailsAdapter();
    instance.topAdapter = new TopProductAdapter();
    instance.bottomAdapter = new BottomProductAdapter();
    return instance;
  }

  private ShippingDetailsActivity injectShippingDetailsActivity(ShippingDetailsActivity instance) {
    instance.checkoutRepository = singletonComponent.checkoutRepositoryProvider.get();
    return instance;
  }

  private ImmutableSet<String> getViewModelKeys() {
    String[] others = {"com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel",
        "com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel",
        "com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel",
        "com.alvorio.dailyhoroscope.phaseII.viewmodel.SplashViewModel",
        "com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel",
        "com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel"};
    // The array length of 12 must equal the six names set by index plus the six in others, since
    // arraycopy fills exactly positions 6 to 11. ImmutableSet.copyOf keeps that insertion order
    // and would drop any duplicate name.
    String[] elements = new String[12];
    elements[0] = "com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel";
    elements[1] = "com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel";
    elements[2] = "com.alvorio.dailyhoroscope.phaseII.viewmodel.CouponViewModel";
    elements[3] = "com.alvorio.dailyhoroscope.phaseII.viewmodel.LauncherViewModel";
    elements[4] = "com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel";
    elements[5] = "com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel";
    System.arraycopy(others, 0, elements, 6, 6);
    return ImmutableSet.copyOf(elements);
  }
}
