/*
 * Gives ViewPager2 one new WatchMomentFragment per moment, in list order. Each page gets its
 * moment's timestamp, camera id and event id, plus the shared block id, as arguments.
 */
package com.valradex.mobile.momentsblocks

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valradex.mobile.features.moments.domain.MomentEventInfo

class MomentFragmentPagesAdapter(
    private val events: List<MomentEventInfo>,
    private val blockId: String,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return events.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = WatchMomentFragment()

        // Arguments are set before the fragment is returned, so they are in place before the pager
        // adds the page.
        fragment.arguments = bundleOf(
            "TIMESTAMP" to events[position].timeStamp,
            "CHANNEL_ID" to events[position].cameraId,
            "EVENT_ID" to events[position].eventId,
            "BLOCK_ID" to blockId
        )

        return fragment
    }
}
