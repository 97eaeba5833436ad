/*
 * Application-wide component: it keeps the two modules it is given and builds one memoizing
 * provider per repository, which the activity components read to fill activity fields. Each
 * provider wraps a SwitchingProvider whose integer id selects which repository to construct.
 * DoubleCheck makes that construction happen once, on the first get(), and returns the same
 * instance afterwards. The component also starts the chain of component builders through
 * retainedComponentBuilder.
 */
package com.alvorio.dailyhoroscope;

import android.content.Context;

import com.alvorio.dailyhoroscope.phaseII.di.module.AppModule;
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository;
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepositoryImpl;
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportsRepository;
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportsRepositoryImpl;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepositoryImpl;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.PaymentRepository;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.PaymentRepositoryImpl;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import java.util.Set;

import javax.inject.Provider;

public final class SingletonCImpl extends BaseService {

  public final AppModule appModule;

  public final ApplicationContextModule applicationContextModule;

  /**
   * Set by its initializer before the constructor body runs, so initialize can already pass it to
   * each SwitchingProvider.
   */
  public final SingletonCImpl singletonCImpl = this;

  public Provider<PaymentRepository> paymentRepositoryProvider;

  public Provider<CheckoutRepository> checkoutRepositoryProvider;

  public Provider<AuthRepository> authRepositoryProvider;

  public Provider<ReportsRepository> reportsRepositoryProvider;

  public SingletonCImpl(AppModule appModuleParam,
      ApplicationContextModule applicationContextModuleParam) {
    this.appModule = appModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    initialize(appModuleParam, applicationContextModuleParam);

  }

  private void initialize(final AppModule appModuleParam,
      final ApplicationContextModule applicationContextModuleParam) {
    // The ids 0 to 3 here must match the cases in SwitchingProvider.get. The generic type argument
    // is not checked against the id, so a wrong pairing would show up only as a ClassCastException
    // where the value is used.
    this.paymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRepository>(singletonCImpl, 0));
    this.checkoutRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CheckoutRepository>(singletonCImpl, 1));
    this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 2));
    this.reportsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReportsRepository>(singletonCImpl, 3));
  }

  /**
   * No module disables the fragment getContext() fix.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  @Override
  public void inject() {
  }

  @Override
  public ActivityCBuilder retainedComponentBuilder() {
    // Each call makes a new builder, and every retained component it builds shares this singleton.
    return new ActivityCBuilder(singletonCImpl);
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonCImpl singletonCImpl;

    public final int id;

    public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Nothing is built until get() is called, so a repository that is never requested is never
      // created.
      switch (id) {
        case 0: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          // Dagger's check throws a NullPointerException if the application context comes back
          // null, before any repository is built.
          Preconditions.checkNotNullFromProvides(context);
          return (T) new PaymentRepositoryImpl(context);
        }

        case 1: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new CheckoutRepositoryImpl(context);
        }

        case 2: {
          // The context is still checked for null here, though AuthRepositoryImpl is constructed
          // without it.
          Preconditions.checkNotNullFromProvides(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          return (T) new AuthRepositoryImpl();
        }

        case 3: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new ReportsRepositoryImpl(context);
        }

        // An id outside 0 to 3 fails with an AssertionError carrying that id.
        default: throw new AssertionError(id);
      }
    }
  }
}
