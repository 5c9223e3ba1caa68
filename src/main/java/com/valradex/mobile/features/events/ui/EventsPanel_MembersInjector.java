/*
 * Fills seven fields of an EventsPanel from seven Dagger Provider objects. The providers are
 * passed in once, through the constructor or the static create factory, and kept in final fields.
 * Each injectMembers call asks every provider for a value with get() and hands it to a matching
 * static inject method, which writes straight to the panel's field. The static methods can also be
 * called alone to set a single field without any provider.
 */
package com.valradex.mobile.features.events.ui;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory;
import com.valradex.mobile.features.events.ui.log.EventLogAdapterFactory;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsPanel_MembersInjector implements MembersInjector<EventsPanel> {
  /**
   * Providers are kept rather than values, so every injectMembers call fetches again through
   * get(); whether that yields a shared or a new object is up to the provider.
   */
  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<EventsPanelFiltersRepositoryFactory> eventsPanelFiltersRepositoryFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<EventLogAdapterFactory> eventLogAdapterFactoryProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Stores the providers without null checks; a null provider only fails, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  public EventsPanel_MembersInjector(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<EventsPanelFiltersRepositoryFactory> eventsPanelFiltersRepositoryFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<EventLogAdapterFactory> eventLogAdapterFactoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.eventsPanelFiltersRepositoryFactoryProvider = eventsPanelFiltersRepositoryFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.eventLogAdapterFactoryProvider = eventLogAdapterFactoryProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Static factory that only wraps the constructor and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<EventsPanel> create(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<EventsPanelFiltersRepositoryFactory> eventsPanelFiltersRepositoryFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<EventLogAdapterFactory> eventLogAdapterFactoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new EventsPanel_MembersInjector(localizationServiceProvider, serverManagerProvider, eventsPanelFiltersRepositoryFactoryProvider, loggerProvider, eventLogAdapterFactoryProvider, dialogHelperProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Fields are set in a fixed order, localization service first and analytics reporter last; if a
   * get() throws, fields assigned before it keep their new values and later ones keep their old
   * ones.
   */
  @Override
  public void injectMembers(EventsPanel instance) {
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
    injectEventsPanelFiltersRepositoryFactory(instance, eventsPanelFiltersRepositoryFactoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectEventLogAdapterFactory(instance, eventLogAdapterFactoryProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  /**
   * Assigns the value as given, null included, replacing any earlier one; the other inject methods
   * below follow the same rule.
   */
  public static void injectLocalizationService(EventsPanel instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectServerManager(EventsPanel instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  /**
   * Sets the repository factory third, after the server manager and before the logger.
   */
  public static void injectEventsPanelFiltersRepositoryFactory(EventsPanel instance,
      EventsPanelFiltersRepositoryFactory eventsPanelFiltersRepositoryFactory) {
    instance.eventsPanelFiltersRepositoryFactory = eventsPanelFiltersRepositoryFactory;
  }

  public static void injectLogger(EventsPanel instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectEventLogAdapterFactory(EventsPanel instance,
      EventLogAdapterFactory eventLogAdapterFactory) {
    instance.eventLogAdapterFactory = eventLogAdapterFactory;
  }

  public static void injectDialogHelper(EventsPanel instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * Last assignment made by injectMembers, so once it returns all seven fields have been written.
   */
  public static void injectGoogleAnalyticsReporter(EventsPanel instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
