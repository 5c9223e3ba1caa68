/*
 * Declares the single hook that injects a MainPageFragment's members.
 */
package com.valradex.mobile.features.mainpage.ui.view.page;

public interface MainPageFragment_GeneratedInjector {
  void injectMainPageFragment(MainPageFragment mainPageFragment);
}
