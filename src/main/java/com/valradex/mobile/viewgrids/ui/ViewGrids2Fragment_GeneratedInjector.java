/*
 * Lets a Dagger component inject a ViewGrids2Fragment's dependencies.
 */
package com.valradex.mobile.viewgrids.ui;

public interface ViewGrids2Fragment_GeneratedInjector {
  void injectViewGrids2Fragment(ViewGrids2Fragment viewGrids2Fragment);
}
