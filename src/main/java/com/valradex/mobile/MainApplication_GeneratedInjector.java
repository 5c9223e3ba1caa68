/*
 * Declares one void method taking a MainApplication instance, and nothing else.
 */
package com.valradex.mobile;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
