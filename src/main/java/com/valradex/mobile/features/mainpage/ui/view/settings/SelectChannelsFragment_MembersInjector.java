/*
 * Performs Dagger members injection for SelectChannelsFragment. The injector holds one Provider
 * per dependency, and injectMembers asks each for a value and stores it on the fragment. The first
 * six values go through the static helpers of BaseSelectingChannelsFragment_MembersInjector for
 * the inherited fields; mainPageRepository is then set directly. The constructor and create only
 * store providers, and nothing is resolved until injectMembers runs.
 */
package com.valradex.mobile.features.mainpage.ui.view.settings;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.mainpage.domain.MainPageRepository;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.gui.tree.BaseSelectingChannelsFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectChannelsFragment_MembersInjector implements MembersInjector<SelectChannelsFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call resolves its dependencies at
   * injection time under whatever scoping each provider applies.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<MainPageRepository> mainPageRepositoryProvider;

  public SelectChannelsFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<MainPageRepository> mainPageRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mainPageRepositoryProvider = mainPageRepositoryProvider;
  }

  /**
   * Returns the injector typed only as the MembersInjector interface, so callers do not depend on
   * this concrete class.
   */
  public static MembersInjector<SelectChannelsFragment> create(
      Provider<Logger> loggerProvider, Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<MainPageRepository> mainPageRepositoryProvider) {
    return new SelectChannelsFragment_MembersInjector(loggerProvider, localizationServiceProvider, serverManagerProvider, googleAnalyticsReporterProvider, serverConfigUpdateManagerProvider, dialogHelperProvider, mainPageRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectChannelsFragment instance) {
    // Inherited fields are set through the base class's injector helpers rather than assigned
    // here. Each provider's get() is called once per injection.
    BaseSelectingChannelsFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseSelectingChannelsFragment_MembersInjector.injectLocalizationService(instance, localizationServiceProvider.get());
    BaseSelectingChannelsFragment_MembersInjector.injectServerManager(instance, serverManagerProvider.get());
    BaseSelectingChannelsFragment_MembersInjector.injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    BaseSelectingChannelsFragment_MembersInjector.injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    BaseSelectingChannelsFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The fragment's own dependency is injected last, after all six inherited fields.
    injectMainPageRepository(instance, mainPageRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so mainPageRepository must be accessible from this package and
   * cannot be private. The method is static and public, so it can be called without an injector
   * instance.
   */
  public static void injectMainPageRepository(SelectChannelsFragment instance,
      MainPageRepository mainPageRepository) {
    instance.mainPageRepository = mainPageRepository;
  }
}
