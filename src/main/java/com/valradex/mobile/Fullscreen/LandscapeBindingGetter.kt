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
     * Declared lateinit: calling any getter before init throws
     * UninitializedPropertyAccessException. The class has no other source of views.
     */
    private lateinit var _binding: FullScreenItemLandBinding

    /**
     * Must run before any getter. Calling it again swaps the binding, and views returned earlier
     * still belong to the previous layout.
     */
    fun init(bindingLand: FullScreenItemLandBinding) {
        _binding = bindingLand
    }

    override fun getArchiveFragmentsPanel(): ArchiveFragmentsPanel {
        return _binding.archiveFragmentsPanel
    }

    override fun getToolbarText(): TextView {
        return _binding.toolbarText
    }

    override fun getNoConnection(): FrameLayout {
        return _binding.noConnection
    }

    override fun getFrameDateTimeText(): TextView {
        return _binding.frameDateTimeText
    }

    override fun getFrameAdditionalInfo(): TextView {
        return _binding.frameAdditionalInfo
    }

    override fun getNativeVideoView(): TextureView {
        return _binding.nativeVideoView
    }

    override fun getToolbar(): MaterialToolbar {
        return _binding.toolbar
    }

    override fun getMainLayout(): ConstraintLayout {
        return _binding.mainLayout
    }

    override fun getItemContextMenu(): ImageButton {
        return _binding.itemContextMenu
    }

    override fun getItemExport(): ImageButton {
        return _binding.itemExport
    }

    override fun getFakeViewForSwitcher(): View {
        return _binding.fakeViewForSwitcher
    }

    override fun getRealtimeArchiveSwitcher(): RealtimeArchiveSwitcher {
        return _binding.realtimeArchiveSwitcher
    }

    override fun getTopGradient(): LinearLayout {
        return _binding.topGradient
    }

    override fun getFullscreenModeText(): TextView {
        return _binding.fullscreenModeText
    }

    /**
     * The generated binding field is mjpegvideoView, following the layout id. Renaming that id
     * changes the field this getter reads.
     */
    override fun getMjpegVideoView(): AppCompatImageView {
        return _binding.mjpegvideoView
    }

    override fun getLoadingIndicator(): FrameLayout {
        return _binding.loadingIndicator
    }

    override fun getItemScreenshot(): ImageButton {
        return _binding.itemScreenshot
    }

    override fun getNoConnectionText(): TextView {
        return _binding.noConnectionText
    }

    /**
     * Returns layoutBackground rather than _binding.root, so anything callers do to the "root"
     * acts on that view.
     */
    override fun getRoot(): FrameLayout {
        return _binding.layoutBackground
    }

}
