/*
 * Declares the single hook that fills a FullscreenSwipeDialogFragment's injected dependencies.
 */
package com.valradex.mobile.Fullscreen;

public interface FullscreenSwipeDialogFragment_GeneratedInjector {
  void injectFullscreenSwipeDialogFragment(FullscreenSwipeDialogFragment fullscreenSwipeDialogFragment);
}
