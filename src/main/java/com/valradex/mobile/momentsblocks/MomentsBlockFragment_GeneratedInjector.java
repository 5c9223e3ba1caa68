/*
 * Declares one method that injects dependencies into a given MomentsBlockFragment.
 */
package com.valradex.mobile.momentsblocks;

public interface MomentsBlockFragment_GeneratedInjector {
  void injectMomentsBlockFragment(MomentsBlockFragment momentsBlockFragment);
}
