package com.valradex.mobile.viewgrids

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.all
import com.valradex.mobile.testing.awaitTabs
import com.valradex.mobile.testing.cellNames
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.createViewGrid
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.openViewGridsTab
import com.valradex.mobile.testing.retryUntil
import com.valradex.mobile.testing.settle
import com.valradex.mobile.testing.tapUntil
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class MultipictureTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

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
        openViewGridsTab(compose, tabbed)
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

    /** A long press on the grid's first cell, then the finger drags it past the middle of the second one and lifts. */
    private fun dragFirstCellOntoSecond(grid: RecyclerView) {
        val from = grid.getChildAt(0)
        val to = grid.getChildAt(1)
        val time = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, x: Int, y: Int) =
            android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), action, x.toFloat(), y.toFloat(), 0).also { grid.dispatchTouchEvent(it) }
        event(android.view.MotionEvent.ACTION_DOWN, from.left + from.width / 2, from.top + from.height / 2)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        event(android.view.MotionEvent.ACTION_MOVE, from.left + from.width / 2, from.top + from.height / 2)
        // No idling while the cell is held: the drag's edge scrolling asks for a new frame on every frame.
        event(android.view.MotionEvent.ACTION_MOVE, to.right - 4, to.bottom - 4)
        event(android.view.MotionEvent.ACTION_UP, to.right - 4, to.bottom - 4)
        // The new order is handed on once the dropped cell has settled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    @Config(qualifiers = "h900dp")
    fun repositioningTwoCamerasOfAUserViewGridIsSaved() {
        val tabbed = connectToStub(launchApp().get(), stub)
        openViewGridsTab(compose, tabbed)
        tapUntil(compose, "My view grids") { compose.onAllNodes(androidx.compose.ui.test.hasTestTag("com.valradex.mobile:id/fab_add")).fetchSemanticsNodes().isNotEmpty() }
        createViewGrid(compose, tabbed, "Doors", "Building A")
        val root = tabbed.window.decorView
        tapUntil(compose, "Doors") { root.cellNames().size == 2 }
        val before = root.cellNames()

        tabbed.tap(R.id.item_context_menu)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.grid_and_position)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.grid_and_position).performClick()
        waitUntil { tabbed.findViewById<View?>(R.id.button_save) != null && root.cellNames().size == 2 }
        // Dragged again if the held cell did not lift (a long press the busy main thread let pass).
        retryUntil(30, 3, { dragFirstCellOntoSecond(tabbed.findViewById<View>(R.id.multipicture).findViewById(R.id.recyclerView_vertical)) }) {
            root.cellNames() == listOf(before[1], before[0])
        }
        tabbed.tap(R.id.button_save)

        // Out of the grid and in again (again while the write in the background has not ended): the order comes back
        // from where it was saved.
        waitUntil { tabbed.findViewById<View?>(R.id.button_save) == null }
        retryUntil(40, 5, {
            settle()
            tabbed.onBackPressedDispatcher.onBackPressed()
            tapUntil(compose, "Doors") { root.cellNames().size == before.size }
        }) {
            tabbed.findViewById<RecyclerView>(R.id.recyclerView_vertical).adapter?.itemCount == 2 && root.cellNames() == listOf(before[1], before[0])
        }

        // After a restart the cells come from the database: this grid and a server one (its fifth cell below the screen)
        // show theirs by position.
        launchApp()
        val again = awaitTabs()
        openViewGridsTab(compose, again)
        val screen = again.window.decorView
        tapUntil(compose, "My view grids") { shows("Doors") }
        tapUntil(compose, "Doors") { screen.cellNames() == listOf(before[1], before[0]) }
        again.onBackPressedDispatcher.onBackPressed()
        tapUntil(compose, "All view grids") { shows("Server view grids") }
        tapUntil(compose, "Server view grids") { shows("All cameras") }
        tapUntil(compose, "All cameras") { screen.cellNames().take(4) == listOf("Entrance", "Lobby", "Parking", "Gate") }
    }
}
