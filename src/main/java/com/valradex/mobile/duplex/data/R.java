package com.valradex.mobile.duplex.data;

public final class R {
  private R() {}
}
