package com.valradex.mobile.duplex.domain;

public final class R {
  private R() {}
}
