/*
 * Fills the localizationService and educationManager fields of an EventView from two providers.
 * injectMembers fetches one value from each provider and hands it to the matching static setter,
 * which assigns the field directly; either setter can also be called alone to set a single field.
 */
package com.valradex.mobile.features.events.ui.log;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.features.events.domain.EventsPanelEducationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventView_MembersInjector implements MembersInjector<EventView> {
  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<EventsPanelEducationManager> educationManagerProvider;

  public EventView_MembersInjector(Provider<LocalizationService> localizationServiceProvider,
      Provider<EventsPanelEducationManager> educationManagerProvider) {
    this.localizationServiceProvider = localizationServiceProvider;
    this.educationManagerProvider = educationManagerProvider;
  }

  public static MembersInjector<EventView> create(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<EventsPanelEducationManager> educationManagerProvider) {
    return new EventView_MembersInjector(localizationServiceProvider, educationManagerProvider);
  }

  @Override
  public void injectMembers(EventView instance) {
    // The localization provider is queried before the education manager provider; each is asked
    // once per injection.
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectEducationManager(instance, educationManagerProvider.get());
  }

  public static void injectLocalizationService(EventView instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectEducationManager(EventView instance,
      EventsPanelEducationManager educationManager) {
    // Overwrites any earlier value without checks; whatever the provider returned is stored as is.
    instance.educationManager = educationManager;
  }
}
