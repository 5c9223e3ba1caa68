/*
 * Builds PreviewManagerImpl objects for Dagger from six dependencies: a server manager, a
 * multi-preview drawer, a one-frame loader, a previews-repository factory, a watermark drawer and
 * a server config update manager. Each dependency sits behind its own provider. The static create
 * method wraps all six. The get method draws one value from each provider and passes them to
 * newInstance, which calls the PreviewManagerImpl constructor directly. Because all six parameter
 * types differ, any mismatch in argument order between these methods and the constructor fails to
 * compile instead of wiring the wrong dependency.
 */
package com.valradex.mobile.preview;

import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.network.domain.OneFrameLoader;
import com.valradex.mobile.preview.domain.MultiPreviewDrawer;
import com.valradex.mobile.preview.domain.PreviewsRepositoryFactory;
import com.valradex.mobile.watermark.domain.WatermarkDrawer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewManagerImpl_Factory implements Factory<PreviewManagerImpl> {
  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<MultiPreviewDrawer> multiPreviewDrawerProvider;

  private final Provider<OneFrameLoader> oneFrameLoaderProvider;

  private final Provider<PreviewsRepositoryFactory> previewsRepositoryFactoryProvider;

  private final Provider<WatermarkDrawer> watermarkDrawerProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  /**
   * The constructor only stores the providers and resolves none of them, so no dependency is
   * created until get is called.
   */
  public PreviewManagerImpl_Factory(Provider<ServerManager> serverManagerProvider,
      Provider<MultiPreviewDrawer> multiPreviewDrawerProvider,
      Provider<OneFrameLoader> oneFrameLoaderProvider,
      Provider<PreviewsRepositoryFactory> previewsRepositoryFactoryProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    this.serverManagerProvider = serverManagerProvider;
    this.multiPreviewDrawerProvider = multiPreviewDrawerProvider;
    this.oneFrameLoaderProvider = oneFrameLoaderProvider;
    this.previewsRepositoryFactoryProvider = previewsRepositoryFactoryProvider;
    this.watermarkDrawerProvider = watermarkDrawerProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
  }

  @Override
  public PreviewManagerImpl get() {
    // Providers are queried left to right, from the server manager to the server config update
    // manager. If one throws, the later providers are never called and no PreviewManagerImpl is
    // built. No instance is kept, so each call yields a new PreviewManagerImpl.
    return newInstance(serverManagerProvider.get(), multiPreviewDrawerProvider.get(), oneFrameLoaderProvider.get(), previewsRepositoryFactoryProvider.get(), watermarkDrawerProvider.get(), serverConfigUpdateManagerProvider.get());
  }

  public static PreviewManagerImpl_Factory create(
      Provider<ServerManager> serverManagerProvider,
      Provider<MultiPreviewDrawer> multiPreviewDrawerProvider,
      Provider<OneFrameLoader> oneFrameLoaderProvider,
      Provider<PreviewsRepositoryFactory> previewsRepositoryFactoryProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    return new PreviewManagerImpl_Factory(serverManagerProvider, multiPreviewDrawerProvider, oneFrameLoaderProvider, previewsRepositoryFactoryProvider, watermarkDrawerProvider, serverConfigUpdateManagerProvider);
  }

  /**
   * This static path serves callers that already hold all six dependencies and skips the providers
   * entirely.
   */
  public static PreviewManagerImpl newInstance(ServerManager serverManager,
      MultiPreviewDrawer multiPreviewDrawer, OneFrameLoader oneFrameLoader,
      PreviewsRepositoryFactory previewsRepositoryFactory, WatermarkDrawer watermarkDrawer,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    return new PreviewManagerImpl(serverManager, multiPreviewDrawer, oneFrameLoader, previewsRepositoryFactory, watermarkDrawer, serverConfigUpdateManager);
  }
}
