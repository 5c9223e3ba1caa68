/*
 * Binds FirebaseCrashlyticsInstance to FirebaseCrashlyticsInstanceImpl. On each get, the
 * implementation comes from crashlyticsImplProvider and goes through
 * ApplicationModule.provideFirebaseCrashlyticsInstance, and the static helper rejects a null
 * result before returning it.
 */
package com.valradex.mobile.Modules;

import com.valradex.mobile.GoogleAnalytics.FirebaseCrashlyticsInstanceImpl;
import com.valradex.mobile.core.common.metrics.FirebaseCrashlyticsInstance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFirebaseCrashlyticsInstanceFactory implements Factory<FirebaseCrashlyticsInstance> {
  private final ApplicationModule module;

  /**
   * Asked once per get call and never cached here.
   */
  private final Provider<FirebaseCrashlyticsInstanceImpl> crashlyticsImplProvider;

  public ApplicationModule_ProvideFirebaseCrashlyticsInstanceFactory(ApplicationModule module,
      Provider<FirebaseCrashlyticsInstanceImpl> crashlyticsImplProvider) {
    this.module = module;
    this.crashlyticsImplProvider = crashlyticsImplProvider;
  }

  @Override
  public FirebaseCrashlyticsInstance get() {
    return provideFirebaseCrashlyticsInstance(module, crashlyticsImplProvider.get());
  }

  /**
   * Stores the module and provider without calling either.
   */
  public static ApplicationModule_ProvideFirebaseCrashlyticsInstanceFactory create(
      ApplicationModule module,
      Provider<FirebaseCrashlyticsInstanceImpl> crashlyticsImplProvider) {
    return new ApplicationModule_ProvideFirebaseCrashlyticsInstanceFactory(module, crashlyticsImplProvider);
  }

  public static FirebaseCrashlyticsInstance provideFirebaseCrashlyticsInstance(
      ApplicationModule instance, FirebaseCrashlyticsInstanceImpl crashlyticsImpl) {
    // A null from the module method ends in a NullPointerException here, so the caller never
    // receives a null crashlytics instance.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCrashlyticsInstance(crashlyticsImpl));
  }
}
