/*
 * Supplies Hilt with a provider for each of twelve view models, built within one view-model scope
 * that holds the SavedStateHandle passed in. The constructor creates one ViewModelCreator per view
 * model, each tagged with an integer id. getHiltViewModelMap then keys those creators by the view
 * model's fully qualified class name. When a creator's get() runs, it switches on its id, takes
 * the application Context and any repositories from the singleton component, and constructs a new
 * view model. The id given in the constructor and the case in get() must name the same class, or a
 * map key would hand back the wrong type.
 */
package com.alvorio.dailyhoroscope;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CouponViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.LauncherViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.SplashViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
  /**
   * Fixed for the life of this component, and every creator built in the constructor reads this
   * same handle when its get() runs.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * With the raw ViewModelCreator type, this field can go into the Provider<ViewModel> map below
   * without a cast, and the element type is only fixed by the cast inside get().
   */
  public ViewModelCreator checkoutViewModelProvider;

  public ViewModelCreator compatibilityViewModelProvider;

  public ViewModelCreator couponViewModelProvider;

  public ViewModelCreator launcherViewModelProvider;

  public ViewModelCreator paytmViewModelProvider;

  public ViewModelCreator productCartViewModelProvider;

  public ViewModelCreator productDetailsViewModelProvider;

  public ViewModelCreator reportChildViewModelProvider;

  public ViewModelCreator reportViewModelProvider;

  public ViewModelCreator splashViewModelProvider;

  public ViewModelCreator userViewModelProvider;

  public ViewModelCreator yourOrdersViewModelProvider;

  public ViewModelComponentImpl(SingletonCImpl singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
    this.savedStateHandle = savedStateHandleParam;
    // Ids 0 to 11 each select one case in ViewModelCreator.get(). Adding a view model takes a new
    // field, a new id here, a matching case there and a new map entry.
    this.checkoutViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 0);
    this.compatibilityViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 1);
    this.couponViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 2);
    this.launcherViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 3);
    this.paytmViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 4);
    this.productCartViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 5);
    this.productDetailsViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 6);
    this.reportChildViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 7);
    this.reportViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 8);
    this.splashViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 9);
    this.userViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 10);
    this.yourOrdersViewModelProvider = new ViewModelCreator<>(singletonCImpl, this, 11);
  }

  // Maps each view model class name to the provider that creates it.
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Presized for the twelve entries. buildOrThrow below rejects a duplicate key with an
    // IllegalArgumentException, so each class name may appear only once.
    ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(12);
    // Keys are class names held as strings, not Class objects, so a view model class that is
    // renamed or moved no longer matches its entry until this string is changed too.
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel", checkoutViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel", compatibilityViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.CouponViewModel", couponViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.LauncherViewModel", launcherViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel", paytmViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel", productCartViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel", productDetailsViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel", reportChildViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel", reportViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.SplashViewModel", splashViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel", userViewModelProvider);
    builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel", yourOrdersViewModelProvider);
    // LazyClassKeyMap lets callers look up this string-keyed map with Class keys, matching a
    // requested class by its name.
    return LazyClassKeyMap.of(builder.buildOrThrow());
  }

  /**
   * No view model here is built with assisted injection.
   */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Provider for one view model, chosen by id. Holding both components lets get() reach the
   * singleton's repositories and context module as well as this scope's SavedStateHandle.
   */
  public static final class ViewModelCreator<T> implements Provider<T> {
    public final SingletonCImpl singletonC;

    public final ViewModelComponentImpl viewModelComponentImpl;

    /**
     * Valid values are 0 to 11, and any other value reaches the default branch of get().
     */
    public final int id;

    public ViewModelCreator(SingletonCImpl singletonCImpl,
        ViewModelComponentImpl viewModelComponentImplParam, int idParam) {
      this.singletonC = singletonCImpl;
      this.viewModelComponentImpl = viewModelComponentImplParam;
      this.id = idParam;
    }

    /**
     * The unchecked cast to T holds only when the caller's T matches the class the id builds. For
     * example, id 6 returns a ProductDetailsViewModel whatever T is.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // The id is read on every call, and no instance is cached, so two calls on the same creator
      // return two distinct view models.
      switch (id) {
        case 0: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel
          // Every case begins by taking the application Context from the singleton's
          // ApplicationContextModule, so each view model receives the application context rather
          // than an activity's.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          // Throws a NullPointerException if the module supplies null, before any view model or
          // repository is touched.
          Preconditions.checkNotNullFromProvides(context);
          SavedStateHandle savedStateHandle = viewModelComponentImpl.savedStateHandle;
          // The repositories come through the singleton's providers, so whether calls share one
          // repository instance depends on how those providers are scoped.
          return (T) new CheckoutViewModel(context, singletonC.checkoutRepositoryProvider.get(), singletonC.authRepositoryProvider.get());
        }

        case 1: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          SavedStateHandle savedStateHandle = viewModelComponentImpl.savedStateHandle;
          // Only the Context is passed here, as in cases 2, 3, 8, 9 and 10.
          return (T) new CompatibilityViewModel(context);
        }

        case 2: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.CouponViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new CouponViewModel(context);
        }

        case 3: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.LauncherViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new LauncherViewModel(context);
        }

        case 4: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Cases 0, 4, 5 and 11 all take the auth repository from the same singleton provider.
          return (T) new PaytmViewModel(context, singletonC.authRepositoryProvider.get());
        }

        case 5: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new ProductCartViewModel(context, singletonC.authRepositoryProvider.get());
        }

        case 6: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // The only case that passes this scope's SavedStateHandle to a constructor, so state
          // kept in the handle reaches only this view model.
          return (T) new ProductDetailsViewModel(context, viewModelComponentImpl.savedStateHandle);
        }

        case 7: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Case 7 is the only one that uses the reports repository.
          return (T) new ReportChildViewModel(context, singletonC.reportsRepositoryProvider.get());
        }

        case 8: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new ReportViewModel(context);
        }

        case 9: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.SplashViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new SplashViewModel(context);
        }

        case 10: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new UserViewModel(context);
        }

        case 11: { // com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new YourOrdersViewModel(context, singletonC.authRepositoryProvider.get());
        }

        // Reached only if a creator is built with an id outside 0 to 11. The AssertionError
        // carries the offending id.
        default: throw new AssertionError(id);
      }
    }
  }
}
