/*
 * Declares the single call a component uses to inject a TreeWithSearchFragment.
 */
package com.valradex.mobile.TreeView;

public interface TreeWithSearchFragment_GeneratedInjector {
  void injectTreeWithSearchFragment(TreeWithSearchFragment treeWithSearchFragment);
}
