/*
 * Declares the hook that fills the injectable fields of a ViewGridsFragment.
 */
package com.valradex.mobile.viewgrids.ui;

public interface ViewGridsFragment_GeneratedInjector {
  void injectViewGridsFragment(ViewGridsFragment viewGridsFragment);
}
