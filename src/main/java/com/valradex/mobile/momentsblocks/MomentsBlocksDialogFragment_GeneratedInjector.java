/*
 * Declares one method that injects dependencies into a given MomentsBlocksDialogFragment.
 */
package com.valradex.mobile.momentsblocks;

public interface MomentsBlocksDialogFragment_GeneratedInjector {
  void injectMomentsBlocksDialogFragment(MomentsBlocksDialogFragment momentsBlocksDialogFragment);
}
