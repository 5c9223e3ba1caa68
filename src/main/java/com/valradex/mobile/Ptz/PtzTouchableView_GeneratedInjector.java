/*
 * Entry point the component uses to inject a PtzTouchableView's fields.
 */
package com.valradex.mobile.Ptz;

public interface PtzTouchableView_GeneratedInjector {
  void injectPtzTouchableView(PtzTouchableView ptzTouchableView);
}
