/*
 * Declares one method that takes a SelectChannelsFragment to supply its dependencies.
 */
package com.valradex.mobile.features.moments.ui.settings.view;

public interface SelectChannelsFragment_GeneratedInjector {
  void injectSelectChannelsFragment(SelectChannelsFragment selectChannelsFragment);
}
