/*
 * Supplies ServersRepositoryImpl instances to Dagger from twelve Providers: an Android Context, a
 * Logger, push, duplex and watermark repositories, and seven repository factories for main page,
 * event filters, moments, view grids, cameras, trees and previews. Construction only stores the
 * Providers. get() resolves all twelve and forwards them through newInstance to the repository's
 * constructor, yielding a new object on every call. create mirrors the constructor for graph code,
 * and newInstance serves callers that already hold concrete dependencies.
 */
package com.valradex.mobile.Storage;

import android.content.Context;

import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory;
import com.valradex.mobile.core.common.push.PushNotificationRepository;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.duplex.domain.DuplexPreferencesRepository;
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory;
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory;
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory;
import com.valradex.mobile.preview.domain.PreviewsRepositoryFactory;
import com.valradex.mobile.tree.domain.TreesRepositoryFactory;
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory;
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServersRepositoryImpl_Factory implements Factory<ServersRepositoryImpl> {
  /**
   * Context comes through a Provider like every other dependency, so which Context arrives is
   * decided by its binding, not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MainPageRepositoryFactory> mainPageFactoryProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  /**
   * The name is shortened to filtersRepositoryFactory, but the type is
   * EventsPanelFiltersRepositoryFactory; match by type when tracing it through the graph.
   */
  private final Provider<EventsPanelFiltersRepositoryFactory> filtersRepositoryFactoryProvider;

  private final Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider;

  private final Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider;

  private final Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider;

  private final Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider;

  private final Provider<PreviewsRepositoryFactory> previewsRepositoryFactoryProvider;

  private final Provider<DuplexPreferencesRepository> duplexPreferencesRepositoryProvider;

  private final Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider;

  /**
   * This parameter order fixes the order used in get(), create and newInstance. All of them must
   * stay aligned with the repository constructor, because every argument is passed by position.
   */
  public ServersRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<MainPageRepositoryFactory> mainPageFactoryProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<EventsPanelFiltersRepositoryFactory> filtersRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<PreviewsRepositoryFactory> previewsRepositoryFactoryProvider,
      Provider<DuplexPreferencesRepository> duplexPreferencesRepositoryProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.mainPageFactoryProvider = mainPageFactoryProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.filtersRepositoryFactoryProvider = filtersRepositoryFactoryProvider;
    this.momentsRepositoryFactoryProvider = momentsRepositoryFactoryProvider;
    this.viewGridsRepositoryFactoryProvider = viewGridsRepositoryFactoryProvider;
    this.camerasRepositoryFactoryProvider = camerasRepositoryFactoryProvider;
    this.treesRepositoryFactoryProvider = treesRepositoryFactoryProvider;
    this.previewsRepositoryFactoryProvider = previewsRepositoryFactoryProvider;
    this.duplexPreferencesRepositoryProvider = duplexPreferencesRepositoryProvider;
    this.watermarkSettingsRepositoryProvider = watermarkSettingsRepositoryProvider;
  }

  @Override
  public ServersRepositoryImpl get() {
    // The twelve get() calls run one after another on the calling thread before the repository
    // exists. If any Provider throws, no repository is built and the exception propagates to
    // whoever called get().
    return newInstance(contextProvider.get(), loggerProvider.get(), mainPageFactoryProvider.get(), pushNotificationRepositoryProvider.get(), filtersRepositoryFactoryProvider.get(), momentsRepositoryFactoryProvider.get(), viewGridsRepositoryFactoryProvider.get(), camerasRepositoryFactoryProvider.get(), treesRepositoryFactoryProvider.get(), previewsRepositoryFactoryProvider.get(), duplexPreferencesRepositoryProvider.get(), watermarkSettingsRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters, so graph code can build this
   * factory through a static call.
   */
  public static ServersRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<MainPageRepositoryFactory> mainPageFactoryProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<EventsPanelFiltersRepositoryFactory> filtersRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<PreviewsRepositoryFactory> previewsRepositoryFactoryProvider,
      Provider<DuplexPreferencesRepository> duplexPreferencesRepositoryProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider) {
    return new ServersRepositoryImpl_Factory(contextProvider, loggerProvider, mainPageFactoryProvider, pushNotificationRepositoryProvider, filtersRepositoryFactoryProvider, momentsRepositoryFactoryProvider, viewGridsRepositoryFactoryProvider, camerasRepositoryFactoryProvider, treesRepositoryFactoryProvider, previewsRepositoryFactoryProvider, duplexPreferencesRepositoryProvider, watermarkSettingsRepositoryProvider);
  }

  /**
   * Bypasses Providers: each argument is handed straight to the ServersRepositoryImpl constructor,
   * with no null checks or copying in this method.
   */
  public static ServersRepositoryImpl newInstance(Context context, Logger logger,
      MainPageRepositoryFactory mainPageFactory,
      PushNotificationRepository pushNotificationRepository,
      EventsPanelFiltersRepositoryFactory filtersRepositoryFactory,
      MomentsRepositoryFactory momentsRepositoryFactory,
      ViewGridsRepositoryFactory viewGridsRepositoryFactory,
      CamerasRepositoryFactory camerasRepositoryFactory,
      TreesRepositoryFactory treesRepositoryFactory,
      PreviewsRepositoryFactory previewsRepositoryFactory,
      DuplexPreferencesRepository duplexPreferencesRepository,
      WatermarkSettingsRepository watermarkSettingsRepository) {
    return new ServersRepositoryImpl(context, logger, mainPageFactory, pushNotificationRepository, filtersRepositoryFactory, momentsRepositoryFactory, viewGridsRepositoryFactory, camerasRepositoryFactory, treesRepositoryFactory, previewsRepositoryFactory, duplexPreferencesRepository, watermarkSettingsRepository);
  }
}
