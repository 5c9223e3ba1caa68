/*
 * Declares the component method that injects the fields of a SelectChannelsFragment.
 */
package com.valradex.mobile.features.mainpage.ui.view.settings;

public interface SelectChannelsFragment_GeneratedInjector {
  void injectSelectChannelsFragment(SelectChannelsFragment selectChannelsFragment);
}
