/*
 * Declares the hook through which a Dagger component fills a CamerasPositioningFragment's injected
 * fields.
 */
package com.valradex.mobile.ViewGrid;

public interface CamerasPositioningFragment_GeneratedInjector {
  void injectCamerasPositioningFragment(CamerasPositioningFragment camerasPositioningFragment);
}
