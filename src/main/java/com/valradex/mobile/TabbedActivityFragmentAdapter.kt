/*
 * Feeds a ViewPager2 one page per TabbedFragmentType entry and builds each page's fragment from
 * its position. The pages belong to the host fragment's child manager and view lifecycle.
 */
package com.valradex.mobile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabbedActivityFragmentAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.viewLifecycleOwner.lifecycle
) {
    override fun getItemCount() = TabbedFragmentType.entries.size

    override fun createFragment(position: Int): Fragment {
        return with(TabbedFragmentType) { fromInt(position).toFragment() }
    }
}
