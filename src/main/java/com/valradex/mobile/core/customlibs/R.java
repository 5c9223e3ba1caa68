package com.valradex.mobile.core.customlibs;

public final class R {
  private R() {
  }
}
