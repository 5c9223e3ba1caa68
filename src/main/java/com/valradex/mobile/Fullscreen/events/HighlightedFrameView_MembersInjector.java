/*
 * Fills the logger field of a HighlightedFrameView from a Dagger Provider. injectMembers asks the
 * provider for a Logger on each call and hands it to injectLogger, which writes the field
 * directly.
 */
package com.valradex.mobile.Fullscreen.events;

import com.valradex.mobile.core.common.services.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HighlightedFrameView_MembersInjector implements MembersInjector<HighlightedFrameView> {
  private final Provider<Logger> loggerProvider;

  public HighlightedFrameView_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<HighlightedFrameView> create(Provider<Logger> loggerProvider) {
    return new HighlightedFrameView_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(HighlightedFrameView instance) {
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Static, so a caller that already holds a Logger can set the field without a provider; writing
   * the field from this class requires it to be non-private.
   */
  public static void injectLogger(HighlightedFrameView instance, Logger logger) {
    instance.logger = logger;
  }
}
