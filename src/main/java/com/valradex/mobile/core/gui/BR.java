/*
 * Declares one static int constant, _all, and no other members.
 */
package com.valradex.mobile.core.gui;

public class BR {
  public static final int _all = 0;
}
