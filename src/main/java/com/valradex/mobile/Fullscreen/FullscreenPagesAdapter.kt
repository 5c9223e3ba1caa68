/*
 * Builds the pages of a fullscreen pager, with one FullscreenFragment per camera, in list order,
 * so the page count equals the camera count. Each fragment carries its camera id in its arguments
 * under PAGE_ID_BUNDLE_KEY. The fragment is also handed the camera, the optional notification and
 * the archive time through prepare.
 */
package com.valradex.mobile.Fullscreen

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.gui.ext.launchWhenCreated

import java.time.LocalDateTime

class FullscreenPagesAdapter(
    private val cameras: List<Camera>,
    fragment: Fragment,
    private val notification: InternalPushNotification? = null,
    private val archiveDateTime: LocalDateTime?): FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val id = cameras[position].id
        return FullscreenFragment().apply {
            // The id goes into the arguments bundle, which a fragment keeps when it is recreated,
            // unlike the values passed to prepare.
            arguments = bundleOf(PAGE_ID_BUNDLE_KEY to id)
            launchWhenCreated {
                prepare(cameras[position], notification, archiveDateTime)
            }
        }
    }

    override fun getItemCount(): Int {
        return cameras.size
    }

    companion object {
        const val PAGE_ID_BUNDLE_KEY = "PAGE_ID_BUNDLE_KEY"
    }
}
