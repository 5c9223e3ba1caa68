/*
 * Declares the hook a Dagger component uses to fill a SelectingChannelsFragment's injected fields.
 */
package com.valradex.mobile.ViewGrid;

public interface SelectingChannelsFragment_GeneratedInjector {
  void injectSelectingChannelsFragment(SelectingChannelsFragment selectingChannelsFragment);
}
