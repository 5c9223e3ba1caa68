/*
 * Declares the hook through which Hilt's component injects a CamerasFragment's fields.
 */
package com.valradex.mobile.cameras.ui;

public interface CamerasFragment_GeneratedInjector {
  void injectCamerasFragment(CamerasFragment camerasFragment);
}
