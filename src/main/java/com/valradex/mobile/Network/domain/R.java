package com.valradex.mobile.network.domain;

/**
 * Wrapper for resources
 */
public final class R {
  private R() {}
}
