package com.valradex.mobile.features.stories;

/**
 * A data binder mapping between generated constants and variables.
 */
public class BR {
  /**
   * The only entry here. Id 0 is reserved to mean every bound variable at once.
   */
  public static final int _all = 0;
}
