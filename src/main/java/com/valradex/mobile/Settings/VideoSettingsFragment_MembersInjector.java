/*
 * Writes four dependencies into a VideoSettingsFragment that already exists. The providers are
 * captured at construction or through create. Each injectMembers call pulls one value from every
 * provider and passes it to a static setter that assigns the matching field. The setters can also
 * be called alone to set one field.
 */
package com.valradex.mobile.Settings;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoSettingsFragment_MembersInjector implements MembersInjector<VideoSettingsFragment> {
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  // Stores the four providers without reading any of them. Because their Provider types all
  // differ, create cannot pass them in the wrong order without a compile error.
  public VideoSettingsFragment_MembersInjector(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<VideoSettingsFragment> create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new VideoSettingsFragment_MembersInjector(sharedPrefRepositoryProvider, dialogHelperProvider, googleAnalyticsReporterProvider, accountManagerProvider);
  }

  // Runs in a fixed order: shared preferences repository, dialog helper, analytics reporter,
  // account manager. A provider that throws leaves the earlier fields set and the later ones
  // unchanged. A null fragment fails at the first field write.
  @Override
  public void injectMembers(VideoSettingsFragment instance) {
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  // Plain field assignment with no null check. It needs the fragment's field to be visible from
  // this package.
  public static void injectSharedPrefRepository(VideoSettingsFragment instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectDialogHelper(VideoSettingsFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(VideoSettingsFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectAccountManager(VideoSettingsFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
