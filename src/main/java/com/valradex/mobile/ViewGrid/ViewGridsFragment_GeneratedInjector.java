/*
 * Declares the hook a Dagger component uses to fill a ViewGridsFragment's injected fields.
 */
package com.valradex.mobile.ViewGrid;

public interface ViewGridsFragment_GeneratedInjector {
  void injectViewGridsFragment(ViewGridsFragment viewGridsFragment);
}
