/*
 * Adapts the landscape full-screen item binding to IBindingGetter, so player code can reach the
 * toolbar, video surfaces, archive panel, switcher and status overlays whatever the orientation.
 * init stores the binding and must run before any property is read, or lateinit access throws.
 * Each property returns a view from that binding. Two properties map to a field whose name differs
 * from the property, so callers should not assume the names match.
 */
package com.valradex.mobile.Fullscreen

import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.MaterialToolbar
import com.valradex.mobile.Archive.ArchiveFragmentsPanel
import com.valradex.mobile.Archive.RealtimeArchiveSwitcher
import com.valradex.mobile.databinding.FullScreenItemLandBinding

//По идее должен работать всегда с альбомной версией верстки
class LandscapeBindingGetter : IBindingGetter {
    /**
     * Only set through init. There is no null or default state, and a second init call swaps in
     * the new layout's views.
     */
    private lateinit var _binding: FullScreenItemLandBinding

    /**
     * Takes the already inflated landscape binding. No views are cached here, so the getters never
     * go stale after a rebind.
     */
    fun init(bindingLand: FullScreenItemLandBinding) {
        _binding = bindingLand
    }

    override val archiveFragmentsPanel: ArchiveFragmentsPanel get() {
        return _binding.archiveFragmentsPanel
    }

    override val toolbarText: TextView get() {
        return _binding.toolbarText
    }

    override val noConnection: FrameLayout get() {
        return _binding.noConnection
    }

    override val frameDateTimeText: TextView get() {
        return _binding.frameDateTimeText
    }

    override val frameAdditionalInfo: TextView get() {
        return _binding.frameAdditionalInfo
    }

    override val nativeVideoView: TextureView get() {
        return _binding.nativeVideoView
    }

    override val toolbar: MaterialToolbar get() {
        return _binding.toolbar
    }

    override val mainLayout: ConstraintLayout get() {
        return _binding.mainLayout
    }

    override val itemContextMenu: ImageButton get() {
        return _binding.itemContextMenu
    }

    override val itemExport: ImageButton get() {
        return _binding.itemExport
    }

    override val fakeViewForSwitcher: View get() {
        return _binding.fakeViewForSwitcher
    }

    override val realtimeArchiveSwitcher: RealtimeArchiveSwitcher get() {
        return _binding.realtimeArchiveSwitcher
    }

    override val topGradient: LinearLayout get() {
        return _binding.topGradient
    }

    override val fullscreenModeText: TextView get() {
        return _binding.fullscreenModeText
    }

    /**
     * The binding field is spelled mjpegvideoView, so it differs in case from the property name.
     */
    override val mjpegVideoView: AppCompatImageView get() {
        return _binding.mjpegvideoView
    }

    override val loadingIndicator: FrameLayout get() {
        return _binding.loadingIndicator
    }

    override val itemScreenshot: ImageButton get() {
        return _binding.itemScreenshot
    }

    override val noConnectionText: TextView get() {
        return _binding.noConnectionText
    }

    /**
     * Returns the layoutBackground FrameLayout rather than the binding's own root view, so callers
     * get the background container.
     */
    override val root: FrameLayout get() {
        return _binding.layoutBackground
    }

}
