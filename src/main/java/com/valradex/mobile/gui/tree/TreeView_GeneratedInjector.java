/*
 * Declares the single method through which a Dagger component fills a TreeView's injectable
 * fields.
 */
package com.valradex.mobile.gui.tree;

public interface TreeView_GeneratedInjector {
  void injectTreeView(TreeView treeView);
}
