/*
 * Fills fifteen service fields of a ServersFragment, including logging, dialogs, analytics,
 * theming, repositories, migration, push notifications and the main page manager. The injector
 * holds one Provider per field. injectMembers resolves them one after another and passes each
 * value to a public static setter that assigns the fragment's field. The setters can also be
 * called on their own to give the fragment a chosen instance without the Providers.
 */
package com.valradex.mobile.Servers;

import com.valradex.mobile.Feedback.FeedbackServiceImpl;
import com.valradex.mobile.Storage.OldAppFieldsExtractor;
import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.push.PushNotificationRepository;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.utils.ThemeUtils;
import com.valradex.mobile.features.mainpage.domain.MainPageManager;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.migration.domain.MigrationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServersFragment_MembersInjector implements MembersInjector<ServersFragment> {
  /**
   * Stores Providers rather than values, so each injectMembers call obtains its dependencies at
   * injection time and sees whatever those Providers return then.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ThemeUtils> themeUtilsProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FeedbackServiceImpl> feedbackServiceProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<OldAppFieldsExtractor> oldAppFieldsExtractorProvider;

  private final Provider<MigrationManager> migrationManagerProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<MainPageManager> mainPageManagerProvider;

  /**
   * Takes fifteen Providers by position, and create passes them to this constructor in the same
   * order. To add a dependency, update the field list, both signatures, the forwarding call in
   * create, injectMembers and a new setter together. Because several parameters share the same
   * Provider-of-type pattern, keep the positions aligned.
   */
  public ServersFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ThemeUtils> themeUtilsProvider, Provider<ServersRepository> serversRepositoryProvider,
      Provider<IRebranding> rebrandingProvider, Provider<AccountManager> accountManagerProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<OldAppFieldsExtractor> oldAppFieldsExtractorProvider,
      Provider<MigrationManager> migrationManagerProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<MainPageManager> mainPageManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.themeUtilsProvider = themeUtilsProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.oldAppFieldsExtractorProvider = oldAppFieldsExtractorProvider;
    this.migrationManagerProvider = migrationManagerProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.mainPageManagerProvider = mainPageManagerProvider;
  }

  /**
   * Static entry point matching the constructor. It returns the injector typed as MembersInjector,
   * so callers through this method see only injectMembers.
   */
  public static MembersInjector<ServersFragment> create(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ThemeUtils> themeUtilsProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<IRebranding> rebrandingProvider, Provider<AccountManager> accountManagerProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<OldAppFieldsExtractor> oldAppFieldsExtractorProvider,
      Provider<MigrationManager> migrationManagerProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<MainPageManager> mainPageManagerProvider) {
    return new ServersFragment_MembersInjector(loggerProvider, dialogHelperProvider, googleAnalyticsReporterProvider, themeUtilsProvider, serversRepositoryProvider, rebrandingProvider, accountManagerProvider, feedbackServiceProvider, serverConfigUpdateManagerProvider, localizationServiceProvider, sharedPrefRepositoryProvider, oldAppFieldsExtractorProvider, migrationManagerProvider, pushNotificationRepositoryProvider, mainPageManagerProvider);
  }

  /**
   * Assigns fields in the same order as the field declarations, from logger first to main page
   * manager last. Each Provider is called once per injection. If one throws, the fields before it
   * are already set and the ones after keep their earlier values, so a fragment can end up partly
   * injected.
   */
  @Override
  public void injectMembers(ServersFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectThemeUtils(instance, themeUtilsProvider.get());
    injectServersRepository(instance, serversRepositoryProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    // The Provider and setter use the concrete FeedbackServiceImpl class, so this dependency is
    // bound by that class rather than by an interface.
    injectFeedbackService(instance, feedbackServiceProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    // The extractor and migration manager are resolved together here, but the only ordering this
    // class imposes on them is the order of assignment.
    injectOldAppFieldsExtractor(instance, oldAppFieldsExtractorProvider.get());
    injectMigrationManager(instance, migrationManagerProvider.get());
    injectPushNotificationRepository(instance, pushNotificationRepositoryProvider.get());
    injectMainPageManager(instance, mainPageManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's logger field must not be private and must be
   * reachable from this package; the same holds for every setter below.
   */
  public static void injectLogger(ServersFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectDialogHelper(ServersFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(ServersFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectThemeUtils(ServersFragment instance, ThemeUtils themeUtils) {
    instance.themeUtils = themeUtils;
  }

  public static void injectServersRepository(ServersFragment instance,
      ServersRepository serversRepository) {
    instance.serversRepository = serversRepository;
  }

  public static void injectRebranding(ServersFragment instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  /**
   * The parameter type is the app's own AccountManager from its auth domain package, not the
   * Android framework class of the same name.
   */
  public static void injectAccountManager(ServersFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Accepts only the concrete FeedbackServiceImpl type, so a caller cannot pass a different
   * implementation through this setter.
   */
  public static void injectFeedbackService(ServersFragment instance,
      FeedbackServiceImpl feedbackService) {
    instance.feedbackService = feedbackService;
  }

  public static void injectServerConfigUpdateManager(ServersFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  public static void injectLocalizationService(ServersFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectSharedPrefRepository(ServersFragment instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  /**
   * Like the other setters, it overwrites the field unconditionally and stores a null argument as
   * it is.
   */
  public static void injectOldAppFieldsExtractor(ServersFragment instance,
      OldAppFieldsExtractor oldAppFieldsExtractor) {
    instance.oldAppFieldsExtractor = oldAppFieldsExtractor;
  }

  public static void injectMigrationManager(ServersFragment instance,
      MigrationManager migrationManager) {
    instance.migrationManager = migrationManager;
  }

  public static void injectPushNotificationRepository(ServersFragment instance,
      PushNotificationRepository pushNotificationRepository) {
    instance.pushNotificationRepository = pushNotificationRepository;
  }

  /**
   * The last setter injectMembers calls. After it returns, all fifteen fields have been assigned
   * for this injection.
   */
  public static void injectMainPageManager(ServersFragment instance,
      MainPageManager mainPageManager) {
    instance.mainPageManager = mainPageManager;
  }
}
