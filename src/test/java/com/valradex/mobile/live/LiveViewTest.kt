package com.valradex.mobile.live

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.waitUntil
import com.valradex.mobile.core.common.navigation.LargeDataHolder
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LiveViewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Opens a camera full screen as the Cameras tab does (CamerasTreeNavigationImpl.showFullscreen). */
    private fun openCamera(tabbed: TabbedActivity, index: Int): View {
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)!!.select()
        waitUntil { shows("Building A") }
        LargeDataHolder.put(FullscreenSwipeDialogFragment.CAMERA_IDS_HOLDER_KEY, listOf(UUID.nameUUIDFromBytes("camera-$index".toByteArray()).toString()))
        val dialog = FullscreenSwipeDialogFragment.tryCreate(tabbed.supportFragmentManager, "CAMERAS_FULLSCREEN_DIALOG_TAG")!!
        dialog.arguments = Bundle().apply { putInt(FullscreenSwipeDialogFragment.SELECTED_INDEX, 0) }
        dialog.show(tabbed.supportFragmentManager, "CAMERAS_FULLSCREEN_DIALOG_TAG")
        waitUntil { dialog.dialog?.window?.decorView?.findViewById<View?>(R.id.mjpeg_video_view) != null }
        return dialog.dialog!!.window!!.decorView
    }

    @Test
    fun openingACameraFullScreenShowsItsLiveFramesFromTheServer() {
        val live = openCamera(connectToStub(launchApp().get(), stub), 1)
        waitUntil(20) {
            val player = live.findViewById<ImageView?>(R.id.mjpeg_video_view)
            ((player?.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) > 0
        }
    }
}
