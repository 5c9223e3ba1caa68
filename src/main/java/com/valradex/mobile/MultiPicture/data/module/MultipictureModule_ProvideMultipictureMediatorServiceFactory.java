/*
 * Binds the MultipictureMediator interface to an implementation. get first pulls a
 * MultipictureMediatorImpl from the stored provider, then passes it through the module's provide
 * method, whose result must be non-null. The module and provider are fixed at construction, and
 * create does nothing beyond calling the constructor.
 */
package com.valradex.mobile.multipicture.data.module;

import com.valradex.mobile.multipicture.data.MultipictureMediatorImpl;
import com.valradex.mobile.multipicture.domain.MultipictureMediator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultipictureModule_ProvideMultipictureMediatorServiceFactory implements Factory<MultipictureMediator> {
  private final MultipictureModule module;

  private final Provider<MultipictureMediatorImpl> multipictureMediatorServiceProvider;

  public MultipictureModule_ProvideMultipictureMediatorServiceFactory(MultipictureModule module,
      Provider<MultipictureMediatorImpl> multipictureMediatorServiceProvider) {
    this.module = module;
    this.multipictureMediatorServiceProvider = multipictureMediatorServiceProvider;
  }

  @Override
  public MultipictureMediator get() {
    // The provider is asked again on every call, so whether the same implementation object comes
    // back depends on how that provider is scoped.
    return provideMultipictureMediatorService(module, multipictureMediatorServiceProvider.get());
  }

  public static MultipictureModule_ProvideMultipictureMediatorServiceFactory create(
      MultipictureModule module,
      Provider<MultipictureMediatorImpl> multipictureMediatorServiceProvider) {
    return new MultipictureModule_ProvideMultipictureMediatorServiceFactory(module, multipictureMediatorServiceProvider);
  }

  public static MultipictureMediator provideMultipictureMediatorService(MultipictureModule instance,
      MultipictureMediatorImpl multipictureMediatorService) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // and otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideMultipictureMediatorService(multipictureMediatorService));
  }
}
