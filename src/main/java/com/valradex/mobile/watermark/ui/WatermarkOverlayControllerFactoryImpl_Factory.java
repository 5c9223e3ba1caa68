/*
 * Supplies WatermarkOverlayControllerFactoryImpl objects from three providers: a watermark
 * settings repository, a ServerManager and a WatermarkTextBuilder. The providers are stored
 * untouched at construction and resolved only when get() is called. get() forwards the resolved
 * values to newInstance and from there to the class constructor. Unlike the drawer factory in this
 * package, no Context is taken.
 */
package com.valradex.mobile.watermark.ui;

import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatermarkOverlayControllerFactoryImpl_Factory implements Factory<WatermarkOverlayControllerFactoryImpl> {
  private final Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<WatermarkTextBuilder> watermarkTextBuilderProvider;

  /**
   * Providers are kept as given, with no null check, so a null one would only fail later with a
   * NullPointerException inside get().
   */
  public WatermarkOverlayControllerFactoryImpl_Factory(
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<WatermarkTextBuilder> watermarkTextBuilderProvider) {
    this.watermarkSettingsRepositoryProvider = watermarkSettingsRepositoryProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.watermarkTextBuilderProvider = watermarkTextBuilderProvider;
  }

  @Override
  public WatermarkOverlayControllerFactoryImpl get() {
    // A fresh controller factory is built on each call, with each provider's get() called exactly
    // once per call.
    return newInstance(watermarkSettingsRepositoryProvider.get(), serverManagerProvider.get(), watermarkTextBuilderProvider.get());
  }

  public static WatermarkOverlayControllerFactoryImpl_Factory create(
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<WatermarkTextBuilder> watermarkTextBuilderProvider) {
    return new WatermarkOverlayControllerFactoryImpl_Factory(watermarkSettingsRepositoryProvider, serverManagerProvider, watermarkTextBuilderProvider);
  }

  public static WatermarkOverlayControllerFactoryImpl newInstance(
      WatermarkSettingsRepository watermarkSettingsRepository, ServerManager serverManager,
      WatermarkTextBuilder watermarkTextBuilder) {
    return new WatermarkOverlayControllerFactoryImpl(watermarkSettingsRepository, serverManager, watermarkTextBuilder);
  }
}
