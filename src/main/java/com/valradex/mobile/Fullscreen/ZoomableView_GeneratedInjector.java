/*
 * Declares one method that takes a ZoomableView so its dependencies can be supplied; the
 * implementing component decides how they are supplied.
 */
package com.valradex.mobile.Fullscreen;

public interface ZoomableView_GeneratedInjector {
  void injectZoomableView(ZoomableView zoomableView);
}
