/*
 * Supplies OtpTimerHelper objects, which need no dependencies: create returns one shared factory
 * held lazily by InstanceHolder, and each get constructs a new helper.
 */
package com.valradex.mobile.Auth;

import dagger.internal.Factory;

public final class OtpTimerHelper_Factory implements Factory<OtpTimerHelper> {
  @Override
  public OtpTimerHelper get() {
    return newInstance();
  }

  public static OtpTimerHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OtpTimerHelper newInstance() {
    return new OtpTimerHelper();
  }

  private static final class InstanceHolder {
    private static final OtpTimerHelper_Factory INSTANCE = new OtpTimerHelper_Factory();
  }
}
