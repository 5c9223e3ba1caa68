/*
 * Fills the single LocalizationService field of a PtzTouchableView. injectMembers fetches one
 * value from the held provider on each call and passes it to the static setter.
 */
package com.valradex.mobile.Ptz;

import com.valradex.mobile.core.common.services.LocalizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PtzTouchableView_MembersInjector implements MembersInjector<PtzTouchableView> {
  private final Provider<LocalizationService> localizationServiceProvider;

  public PtzTouchableView_MembersInjector(
      Provider<LocalizationService> localizationServiceProvider) {
    this.localizationServiceProvider = localizationServiceProvider;
  }

  public static MembersInjector<PtzTouchableView> create(
      Provider<LocalizationService> localizationServiceProvider) {
    return new PtzTouchableView_MembersInjector(localizationServiceProvider);
  }

  @Override
  public void injectMembers(PtzTouchableView instance) {
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  public static void injectLocalizationService(PtzTouchableView instance,
      LocalizationService localizationService) {
    // This is a plain field write, so the view's field must be visible within this package, and
    // nothing here checks for null.
    instance.localizationService = localizationService;
  }
}
