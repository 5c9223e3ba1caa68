/*
 * Gives a ViewPager2 one StoryFragment per story, passing the page position as the INDEX argument
 * and handing the navigation listener straight to each page.
 */
package com.valradex.mobile.features.stories.watch

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valradex.mobile.features.stories.domain.Story

internal class StoryFragmentPagesAdapter(
    private val stories: List<Story>,
    fragment: Fragment,
    private val listener: StoriesNavigationListener
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = stories.size

    override fun createFragment(position: Int): Fragment {
        val storyFragment = StoryFragment()
        // The fragment looks up this position in the repository's stories list, so this list must
        // match that one in order and size.
        storyFragment.arguments = bundleOf(StoryFragment.INDEX to position)
        storyFragment.setListener(listener)
        return storyFragment
    }
}
