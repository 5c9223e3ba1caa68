package com.valradex.mobile;

/**
 * Build constants of this package. AUTOTEST is true only in builds made for automated UI tests;
 * this build is not one.
 */
public final class BuildConfig {
  public static final boolean AUTOTEST = false;
}
