/*
 * Fills the localizationService field of an EventInfoView from a provider. injectMembers asks the
 * provider for a value on each call and passes it to the static injectLocalizationService, which
 * assigns the field directly; that setter can also be called with an explicit service.
 */
package com.valradex.mobile.features.events.ui.log;

import com.valradex.mobile.core.common.services.LocalizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventInfoView_MembersInjector implements MembersInjector<EventInfoView> {
  private final Provider<LocalizationService> localizationServiceProvider;

  public EventInfoView_MembersInjector(Provider<LocalizationService> localizationServiceProvider) {
    this.localizationServiceProvider = localizationServiceProvider;
  }

  public static MembersInjector<EventInfoView> create(
      Provider<LocalizationService> localizationServiceProvider) {
    return new EventInfoView_MembersInjector(localizationServiceProvider);
  }

  @Override
  public void injectMembers(EventInfoView instance) {
    // The provider is queried once per injection, so whether views share one service depends on
    // how that provider is scoped.
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  public static void injectLocalizationService(EventInfoView instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }
}
