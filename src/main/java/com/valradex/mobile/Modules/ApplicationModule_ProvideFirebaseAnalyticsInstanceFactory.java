/*
 * Binds the FirebaseAnalyticsInstance interface to FirebaseAnalyticsInstanceImpl. get takes an
 * implementation from analyticsImplProvider and routes it through
 * ApplicationModule.provideFirebaseAnalyticsInstance, and the static helper turns a null return
 * from that method into an exception.
 */
package com.valradex.mobile.Modules;

import com.valradex.mobile.GoogleAnalytics.FirebaseAnalyticsInstanceImpl;
import com.valradex.mobile.core.common.metrics.FirebaseAnalyticsInstance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFirebaseAnalyticsInstanceFactory implements Factory<FirebaseAnalyticsInstance> {
  private final ApplicationModule module;

  /**
   * Called once per get; the factory keeps no copy, so any reuse of one implementation object
   * comes from this provider.
   */
  private final Provider<FirebaseAnalyticsInstanceImpl> analyticsImplProvider;

  public ApplicationModule_ProvideFirebaseAnalyticsInstanceFactory(ApplicationModule module,
      Provider<FirebaseAnalyticsInstanceImpl> analyticsImplProvider) {
    this.module = module;
    this.analyticsImplProvider = analyticsImplProvider;
  }

  @Override
  public FirebaseAnalyticsInstance get() {
    return provideFirebaseAnalyticsInstance(module, analyticsImplProvider.get());
  }

  public static ApplicationModule_ProvideFirebaseAnalyticsInstanceFactory create(
      ApplicationModule module, Provider<FirebaseAnalyticsInstanceImpl> analyticsImplProvider) {
    return new ApplicationModule_ProvideFirebaseAnalyticsInstanceFactory(module, analyticsImplProvider);
  }

  public static FirebaseAnalyticsInstance provideFirebaseAnalyticsInstance(ApplicationModule instance,
      FirebaseAnalyticsInstanceImpl analyticsImpl) {
    // checkNotNullFromProvides passes a non-null value through unchanged and throws a
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsInstance(analyticsImpl));
  }
}
