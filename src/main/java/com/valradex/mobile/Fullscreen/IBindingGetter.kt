/*
 * Gives read-only access to the full-screen page's views: the root and main layouts, the toolbar
 * with its title and action buttons, the live/archive switcher, the archive fragments panel, a
 * TextureView and an image view that show video, the loading and no-connection overlays, and the
 * frame date and info labels. Any layout binding can supply them.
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

interface IBindingGetter {
    val root: FrameLayout
    val archiveFragmentsPanel: ArchiveFragmentsPanel
    val mainLayout: ConstraintLayout
    val toolbar: MaterialToolbar
    val toolbarText: TextView
    val realtimeArchiveSwitcher: RealtimeArchiveSwitcher
    val fakeViewForSwitcher: View
    val itemScreenshot: ImageButton
    val itemExport: ImageButton
    val itemContextMenu: ImageButton
    val nativeVideoView: TextureView
    val mjpegVideoView: AppCompatImageView
    val loadingIndicator: FrameLayout
    val noConnection: FrameLayout
    val noConnectionText: TextView
    val frameDateTimeText: TextView
    val frameAdditionalInfo: TextView
    val fullscreenModeText: TextView
    val topGradient: LinearLayout
}
