/*
 * Checks that a camera's live view shows a watermark overlay, or none, using stub-server cameras
 * picked by their numbers. The views are searched with `overlays`: a visible overlay is awaited
 * where one is expected. Where none is expected, the main looper is first run for a while, then
 * absence is asserted.
 */
package com.valradex.mobile.watermark

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.openLiveView
import com.valradex.mobile.testing.waitUntil
import com.valradex.mobile.watermark.ui.WatermarkOverlayView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class WatermarkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    /**
     * Depth-first walk returning every watermark overlay in the tree. It does not descend into an
     * overlay's own children.
     */
    private fun View.overlays(): List<WatermarkOverlayView> = when (this) {
        is WatermarkOverlayView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).overlays() }
        else -> emptyList()
    }

    @Test
    fun theWatermarkOfACameraThatHasOneIsDrawnOverItsPlayer() {
        val live = openLiveView(compose, stub, 2)
        waitUntil(30) { live.overlays().any { it.visibility == View.VISIBLE } }
    }

    @Test
    fun aCameraWithoutAWatermarkShowsNone() {
        val live = openLiveView(compose, stub, 1)
        // Absence cannot be waited for, so the main looper is run for three seconds of virtual
        // time first, giving any overlay a chance to appear before the check.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(live.overlays().any { it.visibility == View.VISIBLE })
    }
}
