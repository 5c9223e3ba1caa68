/*
 * Creates ViewGridMiniPreviewBuilder objects for Dagger through its Factory contract. The
 * providers for PreviewsStorage, ServerManager and Context are kept unresolved until get is
 * called. get fetches one value from each provider and hands them to newInstance, which calls the
 * builder's constructor. newInstance can also be called directly when the three values are already
 * at hand.
 */
package com.valradex.mobile.gui.viewGrids;

import android.content.Context;

import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.PreviewsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewGridMiniPreviewBuilder_Factory implements Factory<ViewGridMiniPreviewBuilder> {
  private final Provider<PreviewsStorage> previewsStorageProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<Context> contextProvider;

  public ViewGridMiniPreviewBuilder_Factory(Provider<PreviewsStorage> previewsStorageProvider,
      Provider<ServerManager> serverManagerProvider, Provider<Context> contextProvider) {
    this.previewsStorageProvider = previewsStorageProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewGridMiniPreviewBuilder get() {
    // Nothing is cached here, so every get constructs a new builder. The three dependencies are
    // shared between builders only if their providers return the same objects.
    return newInstance(previewsStorageProvider.get(), serverManagerProvider.get(), contextProvider.get());
  }

  public static ViewGridMiniPreviewBuilder_Factory create(
      Provider<PreviewsStorage> previewsStorageProvider,
      Provider<ServerManager> serverManagerProvider, Provider<Context> contextProvider) {
    return new ViewGridMiniPreviewBuilder_Factory(previewsStorageProvider, serverManagerProvider, contextProvider);
  }

  /**
   * Context comes last in this parameter order, unlike
   * OneLevelTreeViewAdapter_Factory.newInstance, so arguments must not be copied between the two
   * by position.
   */
  public static ViewGridMiniPreviewBuilder newInstance(PreviewsStorage previewsStorage,
      ServerManager serverManager, Context context) {
    return new ViewGridMiniPreviewBuilder(previewsStorage, serverManager, context);
  }
}
