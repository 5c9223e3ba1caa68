package com.valradex.mobile;

/**
 * Ids of the app's bindable variables. keybard_item's binding uses alphabet (1) and fragment (2);
 * 0 means every variable at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int alphabet = 1;

  public static final int fragment = 2;
}
