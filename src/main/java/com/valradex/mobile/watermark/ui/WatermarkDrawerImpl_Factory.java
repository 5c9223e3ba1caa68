/*
 * Builds WatermarkDrawerImpl instances for dependency injection from four providers: a settings
 * repository, a ServerManager, a WatermarkTextBuilder and an Android Context. The constructor and
 * create only store the providers, so no dependency is resolved until get() runs. get() then pulls
 * one value from each provider and hands them to newInstance, which calls the WatermarkDrawerImpl
 * constructor directly.
 */
package com.valradex.mobile.watermark.ui;

import android.content.Context;

import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatermarkDrawerImpl_Factory implements Factory<WatermarkDrawerImpl> {
  private final Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<WatermarkTextBuilder> watermarkTextBuilderProvider;

  private final Provider<Context> contextProvider;

  public WatermarkDrawerImpl_Factory(
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<WatermarkTextBuilder> watermarkTextBuilderProvider,
      Provider<Context> contextProvider) {
    this.watermarkSettingsRepositoryProvider = watermarkSettingsRepositoryProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.watermarkTextBuilderProvider = watermarkTextBuilderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WatermarkDrawerImpl get() {
    // Every call builds a new WatermarkDrawerImpl and asks each provider once, left to right in
    // constructor order. Whether the dependencies themselves are shared between drawers depends on
    // how those providers are bound.
    return newInstance(watermarkSettingsRepositoryProvider.get(), serverManagerProvider.get(), watermarkTextBuilderProvider.get(), contextProvider.get());
  }

  public static WatermarkDrawerImpl_Factory create(
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<WatermarkTextBuilder> watermarkTextBuilderProvider,
      Provider<Context> contextProvider) {
    return new WatermarkDrawerImpl_Factory(watermarkSettingsRepositoryProvider, serverManagerProvider, watermarkTextBuilderProvider, contextProvider);
  }

  /**
   * Takes already resolved values, so code that holds the four dependencies can build a drawer
   * without any providers.
   */
  public static WatermarkDrawerImpl newInstance(WatermarkSettingsRepository watermarkSettingsRepository,
      ServerManager serverManager, WatermarkTextBuilder watermarkTextBuilder, Context context) {
    return new WatermarkDrawerImpl(watermarkSettingsRepository, serverManager, watermarkTextBuilder, context);
  }
}
