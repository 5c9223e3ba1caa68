/*
 * Declares the data-binding identifier table for this module, whose single constant _all is zero.
 */
package com.valradex.mobile.features.mainpage.ui;

public class BR {
  public static final int _all = 0;
}
