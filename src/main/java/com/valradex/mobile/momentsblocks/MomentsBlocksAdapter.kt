/*
 * Gives a block-level pager one MomentsBlockFragment per MomentsBlock, in list order; each page is
 * told which block to load through its BLOCK_ID argument.
 */
package com.valradex.mobile.momentsblocks

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valradex.mobile.features.moments.domain.MomentsBlock

class MomentsBlocksAdapter(
    private val blocks: List<MomentsBlock>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return blocks.size
    }

    override fun createFragment(position: Int): Fragment {
        val momentsBlockFragment = MomentsBlockFragment()

        // This literal key equals MomentsBlockFragment.BLOCK_ID, which initialize checks for
        // before loading anything.
        momentsBlockFragment.arguments =
            bundleOf("BLOCK_ID" to blocks[position].uniqueId)

        return momentsBlockFragment
    }
}
