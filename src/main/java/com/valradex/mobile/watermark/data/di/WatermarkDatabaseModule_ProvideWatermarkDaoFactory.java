/*
 * Supplies the WatermarkDao to dependency injection: each get() pulls a WatermarkDatabase from its
 * provider and passes it to the module's provideWatermarkDao, failing fast if that returns null.
 */
package com.valradex.mobile.watermark.data.di;

import com.valradex.mobile.watermark.data.storage.WatermarkDao;
import com.valradex.mobile.watermark.data.storage.WatermarkDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WatermarkDatabaseModule_ProvideWatermarkDaoFactory implements Factory<WatermarkDao> {
  private final Provider<WatermarkDatabase> dbProvider;

  public WatermarkDatabaseModule_ProvideWatermarkDaoFactory(Provider<WatermarkDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WatermarkDao get() {
    // Asks the provider again on every call, so whether callers share one database depends on how
    // that provider is scoped.
    return provideWatermarkDao(dbProvider.get());
  }

  public static WatermarkDatabaseModule_ProvideWatermarkDaoFactory create(
      Provider<WatermarkDatabase> dbProvider) {
    return new WatermarkDatabaseModule_ProvideWatermarkDaoFactory(dbProvider);
  }

  public static WatermarkDao provideWatermarkDao(WatermarkDatabase db) {
    return Preconditions.checkNotNullFromProvides(WatermarkDatabaseModule.INSTANCE.provideWatermarkDao(db));
  }
}
