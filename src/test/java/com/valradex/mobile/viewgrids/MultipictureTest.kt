package com.valradex.mobile.viewgrids

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.tapUntil
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MultipictureTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun View.all(id: Int): List<View> =
        (if (this.id == id && isShown) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(id) } } ?: emptyList())

    private fun View.framesShown() = all(R.id.mjpeg_video_view).count { ((it as ImageView).drawable as? BitmapDrawable)?.bitmap?.width ?: 0 > 0 }

    private fun View.allCellsShowFrames() = all(R.id.mjpeg_video_view).let { cells -> cells.isNotEmpty() && framesShown() == cells.size }

    /** A finger moving from right to left over the grid, as the swipe overlay reads it. */
    private fun swipeLeft(overlay: View) {
        val time = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, x: Float) = android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), action, x, 200f, 0).also { overlay.dispatchTouchEvent(it) }
        event(android.view.MotionEvent.ACTION_DOWN, 300f)
        (1..10).forEach { event(android.view.MotionEvent.ACTION_MOVE, 300f - it * 28f) }
        event(android.view.MotionEvent.ACTION_UP, 20f)
    }

    @Test
    fun openingAViewGridShowsEachCellsLiveFramesAndSwipingGoesToTheNext() {
        val tabbed = connectToStub(launchApp().get(), stub)
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(2)!!.select()
        waitUntil(20) { shows("Server view grids") }
        tapUntil(compose, "Server view grids") { shows("Security") }
        tapUntil(compose, "Security") { shows("Building A") && shows("Outdoor") }
        tapUntil(compose, "Building A") { tabbed.findViewById<View?>(R.id.view_pager) != null }
        val root = tabbed.window.decorView
        val pager = tabbed.findViewById<ViewPager2>(R.id.view_pager)
        waitUntil(30) { root.allCellsShowFrames() }
        swipeLeft(tabbed.findViewById(R.id.touch_overlay))
        waitUntil { pager.currentItem == 1 }
        waitUntil(30) { root.allCellsShowFrames() }
    }
}
