/*
 * Declares the single method through which a StoryFragment receives its injected fields.
 */
package com.valradex.mobile.features.stories.watch;

public interface StoryFragment_GeneratedInjector {
  void injectStoryFragment(StoryFragment storyFragment);
}
