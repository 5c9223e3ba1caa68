/*
 * Interface with a single method that receives a CamerasPositioningFragment for injection.
 */
package com.valradex.mobile.MultiPicture;

public interface CamerasPositioningFragment_GeneratedInjector {
  void injectCamerasPositioningFragment(CamerasPositioningFragment camerasPositioningFragment);
}
