/*
 * Supplies OtpTimerHelper, which needs no dependencies. create returns one shared factory held by
 * a lazily loaded holder class, while get and newInstance build a new helper on each call.
 */
package com.valradex.mobile.auth.ui;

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
