/*
 * Declares the single hook that fills a FullscreenFragment's injected dependencies.
 */
package com.valradex.mobile.Fullscreen;

public interface FullscreenFragment_GeneratedInjector {
  void injectFullscreenFragment(FullscreenFragment fullscreenFragment);
}
