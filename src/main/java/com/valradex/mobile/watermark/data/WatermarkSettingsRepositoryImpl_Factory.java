/*
 * Builds WatermarkSettingsRepositoryImpl from a WatermarkDao and a Logger. The constructor,
 * reached through create, keeps a Provider for each. get pulls one value from each Provider, DAO
 * first, and hands them to newInstance, which calls the constructor with no checks. Each get
 * yields a new repository.
 */
package com.valradex.mobile.watermark.data;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.watermark.data.storage.WatermarkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatermarkSettingsRepositoryImpl_Factory implements Factory<WatermarkSettingsRepositoryImpl> {
  private final Provider<WatermarkDao> watermarkDaoProvider;

  private final Provider<Logger> loggerProvider;

  public WatermarkSettingsRepositoryImpl_Factory(Provider<WatermarkDao> watermarkDaoProvider,
      Provider<Logger> loggerProvider) {
    this.watermarkDaoProvider = watermarkDaoProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WatermarkSettingsRepositoryImpl get() {
    // The arguments go DAO first, then logger, which is the reverse of the logger-first order in
    // the provider factory.
    return newInstance(watermarkDaoProvider.get(), loggerProvider.get());
  }

  public static WatermarkSettingsRepositoryImpl_Factory create(
      Provider<WatermarkDao> watermarkDaoProvider, Provider<Logger> loggerProvider) {
    return new WatermarkSettingsRepositoryImpl_Factory(watermarkDaoProvider, loggerProvider);
  }

  public static WatermarkSettingsRepositoryImpl newInstance(WatermarkDao watermarkDao,
      Logger logger) {
    return new WatermarkSettingsRepositoryImpl(watermarkDao, logger);
  }
}
