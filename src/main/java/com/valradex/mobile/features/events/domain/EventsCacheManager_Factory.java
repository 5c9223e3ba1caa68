/*
 * Supplies EventsCacheManager instances to dependency injection; the manager takes no constructor
 * arguments.
 */
package com.valradex.mobile.features.events.domain;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EventsCacheManager_Factory implements Factory<EventsCacheManager> {
  @Override
  public EventsCacheManager get() {
    return newInstance();
  }

  public static EventsCacheManager_Factory create() {
    // Returns one shared factory held in a nested class that is initialized on first use, yet its
    // get still builds a new manager on every call.
    return InstanceHolder.INSTANCE;
  }

  public static EventsCacheManager newInstance() {
    return new EventsCacheManager();
  }

  private static final class InstanceHolder {
    private static final EventsCacheManager_Factory INSTANCE = new EventsCacheManager_Factory();
  }
}
