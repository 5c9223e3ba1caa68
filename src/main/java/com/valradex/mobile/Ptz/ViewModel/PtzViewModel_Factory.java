/*
 * Supplies PtzViewModel instances. Each get fetches a PtzRequesterFactory from the provider and
 * builds a new view model through newInstance, so two calls give two distinct view models. Any
 * sharing of one view model is handled outside this class.
 */
package com.valradex.mobile.Ptz.ViewModel;

import com.valradex.mobile.Ptz.PtzRequesterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PtzViewModel_Factory implements Factory<PtzViewModel> {
  private final Provider<PtzRequesterFactory> ptzRequesterFactoryProvider;

  public PtzViewModel_Factory(Provider<PtzRequesterFactory> ptzRequesterFactoryProvider) {
    this.ptzRequesterFactoryProvider = ptzRequesterFactoryProvider;
  }

  @Override
  public PtzViewModel get() {
    return newInstance(ptzRequesterFactoryProvider.get());
  }

  public static PtzViewModel_Factory create(
      Provider<PtzRequesterFactory> ptzRequesterFactoryProvider) {
    return new PtzViewModel_Factory(ptzRequesterFactoryProvider);
  }

  public static PtzViewModel newInstance(PtzRequesterFactory ptzRequesterFactory) {
    return new PtzViewModel(ptzRequesterFactory);
  }
}
