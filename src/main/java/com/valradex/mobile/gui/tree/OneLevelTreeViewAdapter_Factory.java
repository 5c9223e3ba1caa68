/*
 * Builds OneLevelTreeViewAdapter objects from two sources: values known only at call time, and
 * services supplied by Dagger. get takes four runtime values and pulls Context, Logger,
 * ServerManager, PreviewsStorage and LocalizationService from their providers. It passes all nine
 * values to newInstance, which calls the adapter's constructor. Because get needs arguments, this
 * class does not implement Dagger's Factory; OneLevelTreeViewAdapterFactory_Impl exposes it
 * through the OneLevelTreeViewAdapterFactory interface instead.
 */
package com.valradex.mobile.gui.tree;

import android.content.Context;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.PreviewsStorage;

import javax.inject.Provider;

public final class OneLevelTreeViewAdapter_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<PreviewsStorage> previewsStorageProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public OneLevelTreeViewAdapter_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<ServerManager> serverManagerProvider,
      Provider<PreviewsStorage> previewsStorageProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.previewsStorageProvider = previewsStorageProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  public OneLevelTreeViewAdapter get(boolean expandAllInOneLevel, CheckableTreeNodeVm vm,
      TreeViewMode mode, boolean showFolders) {
    // Interleaves the caller's values with the provided ones to fit the constructor's parameter
    // order. Context comes first, then expandAllInOneLevel, vm and mode, then the four services,
    // with showFolders last. The providers are queried on every call, so each adapter gets
    // whatever they return at that moment.
    return newInstance(contextProvider.get(), expandAllInOneLevel, vm, mode, loggerProvider.get(), serverManagerProvider.get(), previewsStorageProvider.get(), localizationServiceProvider.get(), showFolders);
  }

  public static OneLevelTreeViewAdapter_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<ServerManager> serverManagerProvider,
      Provider<PreviewsStorage> previewsStorageProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new OneLevelTreeViewAdapter_Factory(contextProvider, loggerProvider, serverManagerProvider, previewsStorageProvider, localizationServiceProvider);
  }

  /**
   * Takes every dependency directly, so code that already holds the services can build an adapter
   * without any providers.
   */
  public static OneLevelTreeViewAdapter newInstance(Context context, boolean expandAllInOneLevel,
      CheckableTreeNodeVm vm, TreeViewMode mode, Logger logger, ServerManager serverManager,
      PreviewsStorage previewsStorage, LocalizationService localizationService,
      boolean showFolders) {
    return new OneLevelTreeViewAdapter(context, expandAllInOneLevel, vm, mode, logger, serverManager, previewsStorage, localizationService, showFolders);
  }
}
