package com.valradex.mobile.network.data;

/**
 * Wrapper for resources
 */
public final class R {
  private R() {}
}
