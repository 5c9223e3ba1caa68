/*
 * Declares the hook a component calls to fill the injected fields of an existing
 * MomentsBlocksPanel.
 */
package com.valradex.mobile.features.moments.ui.panel.view;

public interface MomentsBlocksPanel_GeneratedInjector {
  void injectMomentsBlocksPanel(MomentsBlocksPanel momentsBlocksPanel);
}
