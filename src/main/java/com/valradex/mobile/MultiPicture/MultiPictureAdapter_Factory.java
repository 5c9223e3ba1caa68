/*
 * Builds MultiPictureAdapter objects by merging values the caller passes in with services drawn
 * from five providers. get takes the caller's seven arguments, resolves each provider once, and
 * hands all twelve values to newInstance, which calls the adapter constructor. create is the
 * static entry point for building the factory itself. Because provider lookups happen inside get,
 * each adapter receives whatever the providers yield at that moment, not values captured when the
 * factory was made.
 */
package com.valradex.mobile.MultiPicture;

import android.content.Context;

import com.valradex.mobile.core.common.models.Camera;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.gui.listener.GestureListener;
import com.valradex.mobile.multipicture.domain.Multipicture;
import com.valradex.mobile.preview.domain.PreviewManager;
import com.valradex.mobile.watermark.domain.WatermarkOverlayControllerFactory;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MultiPictureAdapter_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<MultiPictureMjpegPlayerFactory> multiPictureMjpegPlayerFactoryProvider;

  private final Provider<PreviewManager> previewManagerProvider;

  private final Provider<WatermarkOverlayControllerFactory> watermarkOverlayControllerFactoryProvider;

  /**
   * Keeps the providers unresolved; no service is created until get runs.
   */
  public MultiPictureAdapter_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MultiPictureMjpegPlayerFactory> multiPictureMjpegPlayerFactoryProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<WatermarkOverlayControllerFactory> watermarkOverlayControllerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.multiPictureMjpegPlayerFactoryProvider = multiPictureMjpegPlayerFactoryProvider;
    this.previewManagerProvider = previewManagerProvider;
    this.watermarkOverlayControllerFactoryProvider = watermarkOverlayControllerFactoryProvider;
  }

  /**
   * Each call yields a new adapter and calls get() once on each of the five providers.
   */
  public MultiPictureAdapter get(CoroutineScope lifecycleScope, Multipicture multipicture,
      List<Camera> listOfCameras, int currentSelectedResolution, int currentFpsIndex,
      MultiPicturePlayerController playerController,
      GestureListener<Integer> positionChangeListener) {
    // The Context goes first and the other four services go last, matching newInstance's parameter
    // order. Several parameters are told apart only by position, such as the two ints, so swapping
    // resolution and fps index would still compile but pass the wrong values.
    return newInstance(contextProvider.get(), lifecycleScope, multipicture, listOfCameras, currentSelectedResolution, currentFpsIndex, playerController, positionChangeListener, sharedPrefRepositoryProvider.get(), multiPictureMjpegPlayerFactoryProvider.get(), previewManagerProvider.get(), watermarkOverlayControllerFactoryProvider.get());
  }

  public static MultiPictureAdapter_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MultiPictureMjpegPlayerFactory> multiPictureMjpegPlayerFactoryProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<WatermarkOverlayControllerFactory> watermarkOverlayControllerFactoryProvider) {
    return new MultiPictureAdapter_Factory(contextProvider, sharedPrefRepositoryProvider, multiPictureMjpegPlayerFactoryProvider, previewManagerProvider, watermarkOverlayControllerFactoryProvider);
  }

  public static MultiPictureAdapter newInstance(Context context, CoroutineScope lifecycleScope,
      Multipicture multipicture, List<Camera> listOfCameras, int currentSelectedResolution,
      int currentFpsIndex, MultiPicturePlayerController playerController,
      GestureListener<Integer> positionChangeListener, SharedPrefRepository sharedPrefRepository,
      MultiPictureMjpegPlayerFactory mjpegPlayerFactory, PreviewManager previewManager,
      WatermarkOverlayControllerFactory watermarkOverlayControllerFactory) {
    // A plain constructor call with no provider access, so it can build an adapter from
    // hand-picked instances. The twelve arguments must match MultiPictureAdapter's constructor
    // order exactly.
    return new MultiPictureAdapter(context, lifecycleScope, multipicture, listOfCameras, currentSelectedResolution, currentFpsIndex, playerController, positionChangeListener, sharedPrefRepository, mjpegPlayerFactory, previewManager, watermarkOverlayControllerFactory);
  }
}
