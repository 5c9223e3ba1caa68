/*
 * Supplies MicrophoneButtonProviderImpl objects through the Dagger Factory interface; it needs no
 * dependencies, so one shared factory object serves every caller.
 */
package com.valradex.mobile.duplex.ui;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MicrophoneButtonProviderImpl_Factory implements Factory<MicrophoneButtonProviderImpl> {
  @Override
  public MicrophoneButtonProviderImpl get() {
    return newInstance();
  }

  public static MicrophoneButtonProviderImpl_Factory create() {
    // INSTANCE is built when InstanceHolder is first touched, so the shared factory exists only
    // after the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static MicrophoneButtonProviderImpl newInstance() {
    return new MicrophoneButtonProviderImpl();
  }

  private static final class InstanceHolder {
    private static final MicrophoneButtonProviderImpl_Factory INSTANCE = new MicrophoneButtonProviderImpl_Factory();
  }
}
