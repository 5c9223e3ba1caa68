/*
 * Declares the single hook through which a HighlightedFrameView receives its injected members.
 */
package com.valradex.mobile.Fullscreen.events;

public interface HighlightedFrameView_GeneratedInjector {
  void injectHighlightedFrameView(HighlightedFrameView highlightedFrameView);
}
