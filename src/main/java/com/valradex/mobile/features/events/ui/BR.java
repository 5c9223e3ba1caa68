/*
 * Holds one int constant, _all, set to zero, for this package.
 */
package com.valradex.mobile.features.events.ui;

public class BR {
  public static final int _all = 0;
}
