/*
 * Entry point the component uses to inject a PtzPanel's fields.
 */
package com.valradex.mobile.Ptz;

public interface PtzPanel_GeneratedInjector {
  void injectPtzPanel(PtzPanel ptzPanel);
}
