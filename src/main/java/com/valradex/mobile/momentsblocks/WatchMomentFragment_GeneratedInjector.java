/*
 * Declares one method that injects dependencies into a given WatchMomentFragment.
 */
package com.valradex.mobile.momentsblocks;

public interface WatchMomentFragment_GeneratedInjector {
  void injectWatchMomentFragment(WatchMomentFragment watchMomentFragment);
}
