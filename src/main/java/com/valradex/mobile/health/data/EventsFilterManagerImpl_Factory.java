/*
 * Builds EventsFilterManagerImpl objects for Dagger from two providers, one for
 * ServerConfigUpdateManager and one for SystemHealthManager. The constructor and create() only
 * store the providers. get() pulls one value from each provider and hands them to newInstance,
 * which calls the constructor, so each get() call yields a separate manager.
 */
package com.valradex.mobile.health.data;

import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.health.domain.SystemHealthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsFilterManagerImpl_Factory implements Factory<EventsFilterManagerImpl> {
  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<SystemHealthManager> systemHealthManagerProvider;

  public EventsFilterManagerImpl_Factory(
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<SystemHealthManager> systemHealthManagerProvider) {
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.systemHealthManagerProvider = systemHealthManagerProvider;
  }

  @Override
  public EventsFilterManagerImpl get() {
    // The providers are queried in declaration order, server config first and system health
    // second. Swapping the arguments would not compile, because the two types differ.
    return newInstance(serverConfigUpdateManagerProvider.get(), systemHealthManagerProvider.get());
  }

  public static EventsFilterManagerImpl_Factory create(
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<SystemHealthManager> systemHealthManagerProvider) {
    return new EventsFilterManagerImpl_Factory(serverConfigUpdateManagerProvider, systemHealthManagerProvider);
  }

  public static EventsFilterManagerImpl newInstance(
      ServerConfigUpdateManager serverConfigUpdateManager,
      SystemHealthManager systemHealthManager) {
    return new EventsFilterManagerImpl(serverConfigUpdateManager, systemHealthManager);
  }
}
