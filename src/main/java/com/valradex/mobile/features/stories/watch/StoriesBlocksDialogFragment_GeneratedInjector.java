/*
 * Declares the single method through which a StoriesBlocksDialogFragment receives its injected
 * fields.
 */
package com.valradex.mobile.features.stories.watch;

public interface StoriesBlocksDialogFragment_GeneratedInjector {
  void injectStoriesBlocksDialogFragment(StoriesBlocksDialogFragment storiesBlocksDialogFragment);
}
