/*
 * Adapts a FullScreenItemBinding to the IBindingGetter interface for a fullscreen item. It gives
 * callers the item's video surfaces (a TextureView and an MJPEG image view), the toolbar, the
 * loading and no-connection overlays, the action buttons, the archive panel and the
 * realtime/archive switcher. The binding is supplied once through init and kept. Each property
 * resolves against it at read time, so init must come first and any reads after.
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
import com.valradex.mobile.databinding.FullScreenItemBinding

class PortraitBindingGetter : IBindingGetter {
    /**
     * Holds the binding given to init. Because it is lateinit, it throws
     * UninitializedPropertyAccessException if a getter runs first.
     */
    private lateinit var _binding: FullScreenItemBinding

    fun init(bindingLand: FullScreenItemBinding) {
        _binding = bindingLand
    }

    override val archiveFragmentsPanel: ArchiveFragmentsPanel
        get() = _binding.archiveFragmentsPanel

    override val toolbarText: TextView
        get() = _binding.toolbarText

    override val noConnection: FrameLayout
        get() = _binding.noConnection

    override val frameDateTimeText: TextView
        get() = _binding.frameDateTimeText

    override val frameAdditionalInfo: TextView
        get() = _binding.frameAdditionalInfo

    override val nativeVideoView: TextureView
        get() = _binding.nativeVideoView

    override val toolbar: MaterialToolbar
        get() = _binding.toolbar

    override val mainLayout: ConstraintLayout
        get() = _binding.mainLayout

    override val itemContextMenu: ImageButton
        get() = _binding.itemContextMenu

    override val itemExport: ImageButton
        get() = _binding.itemExport

    override val realtimeArchiveSwitcher: RealtimeArchiveSwitcher
        get() = _binding.realtimeArchiveSwitcher

    /**
     * Returns the binding's root view rather than a view of its own, so it is the outermost view
     * of the inflated layout.
     */
    override val fakeViewForSwitcher: View
        get() = _binding.root

    override val topGradient: LinearLayout
        get() = _binding.topGradient

    override val fullscreenModeText: TextView
        get() = _binding.fullscreenModeText

    override val mjpegVideoView: AppCompatImageView
        get() = _binding.mjpegvideoView

    override val loadingIndicator: FrameLayout
        get() = _binding.loadingIndicator

    override val itemScreenshot: ImageButton
        get() = _binding.itemScreenshot

    override val noConnectionText: TextView
        get() = _binding.noConnectionText

    /**
     * Unlike fakeViewForSwitcher, root comes from the mainFrameLayout field, not from the
     * binding's own root property.
     */
    override val root: FrameLayout
        get() = _binding.mainFrameLayout
}
