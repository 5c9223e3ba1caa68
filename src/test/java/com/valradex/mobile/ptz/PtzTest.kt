package com.valradex.mobile.ptz

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.clickText
import com.valradex.mobile.testing.openLiveView
import com.valradex.mobile.testing.stubCameraId
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class PtzTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    /** Presses [control] at (x, y) and returns the release. */
    private fun press(control: View, x: Float, y: Float): () -> Unit {
        val down = SystemClock.uptimeMillis()
        control.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        return { control.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0)) }
    }

    @Test
    fun presetJoystickAndZoomMoveTheServersCamera() {
        val camera = stubCameraId(0)
        val live = openLiveView(compose, stub, 0)
        live.findViewById<View>(R.id.ptz_switcher).performClick()
        val panel = live.findViewById<View>(R.id.ptz_panel)
        waitUntil { panel.findViewById<View>(R.id.joystick).visibility == View.VISIBLE }

        panel.findViewById<View>(R.id.presets).performClick()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Door")
        waitUntil { stub.ptzPosition(camera)!!.take(2) == listOf(-35.0, -10.0) }

        val circle = panel.findViewById<View>(R.id.circle)
        val releaseJoystick = press(circle, circle.layoutParams.width.toFloat(), circle.layoutParams.height / 2f)
        waitUntil { stub.ptzPosition(camera)!![0] > -30 }
        releaseJoystick()

        val releaseSlider = press(panel.findViewById(R.id.shadow_overlay), 0f, 0f)
        waitUntil { stub.ptzPosition(camera)!![2] > 1.5 }
        releaseSlider()
    }

    @Test
    fun aCameraWithoutPtzShowsNoPtzControls() {
        val lobby = openLiveView(compose, stub, 1)
        assertEquals(View.GONE, lobby.findViewById<View>(R.id.ptz_switcher).visibility)
        assertEquals(View.GONE, lobby.findViewById<View>(R.id.ptz_container).visibility)
    }

    @Test
    fun anOperatorWithoutPtzAndTalkRightsGetsNeitherControls() {
        val entrance = openLiveView(compose, stub, 0, login = "operator")
        assertEquals(View.GONE, entrance.findViewById<View>(R.id.ptz_switcher).visibility)
        assertTrue(compose.onAllNodes(hasTestTag("com.valradex.mobile:id/fab_animated")).fetchSemanticsNodes().isEmpty())
    }
}
