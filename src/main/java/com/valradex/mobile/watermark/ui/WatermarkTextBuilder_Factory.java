/*
 * Creates WatermarkTextBuilder instances from a ServerManager provider and a DateTimeFormatHelper
 * provider. Both are resolved only when get() runs and are passed through newInstance to the
 * constructor. The drawer and overlay-controller factories in this package take a Provider of
 * WatermarkTextBuilder, and this factory has that type.
 */
package com.valradex.mobile.watermark.ui;

import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatermarkTextBuilder_Factory implements Factory<WatermarkTextBuilder> {
  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  public WatermarkTextBuilder_Factory(Provider<ServerManager> serverManagerProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider) {
    this.serverManagerProvider = serverManagerProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
  }

  @Override
  public WatermarkTextBuilder get() {
    // Both providers are queried on every call, so each get() returns a new WatermarkTextBuilder.
    return newInstance(serverManagerProvider.get(), dateTimeFormatHelperProvider.get());
  }

  public static WatermarkTextBuilder_Factory create(
      Provider<ServerManager> serverManagerProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider) {
    return new WatermarkTextBuilder_Factory(serverManagerProvider, dateTimeFormatHelperProvider);
  }

  public static WatermarkTextBuilder newInstance(ServerManager serverManager,
      DateTimeFormatHelper dateTimeFormatHelper) {
    return new WatermarkTextBuilder(serverManager, dateTimeFormatHelper);
  }
}
