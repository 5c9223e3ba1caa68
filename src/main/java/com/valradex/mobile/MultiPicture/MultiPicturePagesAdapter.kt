package com.valradex.mobile.MultiPicture

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.multipicture.domain.Multipicture

/**
 * Child fragment manager and view lifecycle tie the pages to the host's view rather than to the
 * host fragment itself.
 */
class MultiPicturePagesAdapter(
    private val pages: List<Multipicture>,
    private val camerasMap: Map<String, List<Camera>>,
    private val fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
    override fun getItemCount() = pages.size

    /**
     * The page fragment at this position, if the pager has created it. FragmentStateAdapter adds
     * its pages to the child fragment manager under the tag "f" followed by the item id.
     */
    fun getItem(position: Int): Fragment? =
        fragment.childFragmentManager.findFragmentByTag("f" + getItemId(position))

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        // A page with no cameras in the map still gets a fragment, with an empty list.
        val cameras: List<Camera> = camerasMap[page.id] ?: emptyList()
        return MultiPictureFragment().apply {
            prepare(page, cameras)
        }
    }
}
