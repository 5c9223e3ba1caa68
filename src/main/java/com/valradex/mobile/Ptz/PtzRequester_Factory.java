/*
 * Builds PtzRequester objects whose server, camera id and coroutine scope come from the caller,
 * while the Logger comes from an injected provider. get asks the provider for a Logger on every
 * call and passes all four values to newInstance, which only calls the constructor.
 */
package com.valradex.mobile.Ptz;

import com.valradex.mobile.core.common.models.Server;
import com.valradex.mobile.core.common.services.Logger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PtzRequester_Factory {
  private final Provider<Logger> loggerProvider;

  public PtzRequester_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public PtzRequester get(Server server, String cameraId, CoroutineScope scope) {
    return newInstance(server, cameraId, scope, loggerProvider.get());
  }

  public static PtzRequester_Factory create(Provider<Logger> loggerProvider) {
    return new PtzRequester_Factory(loggerProvider);
  }

  public static PtzRequester newInstance(Server server, String cameraId,
      CoroutineScope scope, Logger logger) {
    return new PtzRequester(server, cameraId, scope, logger);
  }
}
