/*
 * Drives the live view's PTZ controls against a stub server and reads the camera's position back
 * from the stub. press() sends a touch down and returns the matching up, so a test can hold a
 * control while it polls the position. releaseStops() then checks that letting go halts the
 * motion. The tests cover presets, the joystick, the slider, focus and point zoom on camera 0.
 * They also check that there are no PTZ controls on camera 1 or for the operator login, and that
 * the camera stops after the joystick is disabled mid-drag.
 */
package com.valradex.mobile.ptz

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.Ptz.PtzControl
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.clickText
import com.valradex.mobile.testing.drawUntil
import com.valradex.mobile.testing.isStill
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
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class PtzTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    /** Presses [control] at (x, y) and returns the release. */
    private fun press(control: View, x: Float, y: Float): () -> Unit {
        // The down and the up share this down time, as events of one gesture do; only the up's
        // event time moves on.
        val down = SystemClock.uptimeMillis()
        control.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        return { control.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0)) }
    }

    /** Releases a control: the camera stops at once, so its position just after and a second later agree. */
    private fun releaseStops(camera: String, release: () -> Unit) {
        release()
        // Idling the main looper lets the control handle the up before the server is sampled.
        ShadowLooper.idleMainLooper()
        // Waits 300 ms for the stop to reach the stub, then takes two samples a second apart;
        // every axis must agree within 0.01.
        Thread.sleep(300)
        val released = stub.ptzPosition(camera)!!
        Thread.sleep(1000)
        released.zip(stub.ptzPosition(camera)!!).forEach { (then, now) -> assertEquals(then, now, 0.01) }
    }

    @Test
    fun presetJoystickAndZoomMoveTheServersCamera() {
        val camera = stubCameraId(0)
        val live = openLiveView(compose, stub, 0)
        live.drawUntil { live.isStill() } // a panel change asked for while the page's panels move is dropped
        live.findViewById<View>(R.id.ptz_switcher).performClick()
        val panel = live.findViewById<View>(R.id.ptz_panel)
        waitUntil { panel.findViewById<View>(R.id.joystick).visibility == View.VISIBLE }

        panel.findViewById<View>(R.id.presets).performClick()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Door")
        // The Door preset puts the first two axes, destructured below as pan and tilt, at -35 and
        // -10.
        waitUntil { stub.ptzPosition(camera)!!.take(2) == listOf(-35.0, -10.0) }

        val circle = panel.findViewById<View>(R.id.circle)
        // Pressed at the circle's right edge and halfway down, so pan rises from the preset's -35
        // past -30.
        val releaseJoystick = press(circle, circle.layoutParams.width.toFloat(), circle.layoutParams.height / 2f)
        waitUntil { stub.ptzPosition(camera)!![0] > -30 }
        releaseStops(camera, releaseJoystick)

        val releaseSlider = press(panel.findViewById(R.id.shadow_overlay), 0f, 0f)
        // Holding the overlay raises axis 2 above 1.5.
        waitUntil { stub.ptzPosition(camera)!![2] > 1.5 }
        releaseStops(camera, releaseSlider)

        val releaseFocus = press(panel.findViewById(R.id.focus_plus), 0f, 0f)
        // Holding focus_plus raises axis 3 above 52.
        waitUntil { stub.ptzPosition(camera)!![3] > 52 }
        releaseStops(camera, releaseFocus)

        // point zoom: a tap up and to the right turns the camera up and to the right
        val (pan, tilt) = stub.ptzPosition(camera)!!
        panel.findViewById<View>(R.id.positioning).performClick()
        val picture = live.findViewById<View>(R.id.ptz_touchable_overlay)
        live.drawUntil { picture.isShown && picture.width > 0 }
        // A tap at 75% of the width and 25% of the height lies right of and above the centre; the
        // returned release is called at once.
        press(picture, picture.width * 0.75f, picture.height * 0.25f)()
        // Pan and tilt must both pass the values they had before the tap.
        waitUntil { stub.ptzPosition(camera)!!.let { it[0] > pan && it[1] > tilt } }
    }

    @Test
    fun aCameraWithoutPtzShowsNoPtzControls() {
        val lobby = openLiveView(compose, stub, 1)
        // Camera 1 has no PTZ, so the switcher and the panel container are GONE, not just
        // invisible.
        assertEquals(View.GONE, lobby.findViewById<View>(R.id.ptz_switcher).visibility)
        assertEquals(View.GONE, lobby.findViewById<View>(R.id.ptz_container).visibility)
    }

    @Test
    fun anOperatorWithoutPtzAndTalkRightsGetsNeitherControls() {
        val entrance = openLiveView(compose, stub, 0, login = "operator")
        assertEquals(View.GONE, entrance.findViewById<View>(R.id.ptz_switcher).visibility)
        // The microphone button's Compose node carries this tag; finding no such node means there
        // is no talk control.
        assertTrue(compose.onAllNodes(hasTestTag("com.valradex.mobile:id/fab_animated")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aJoystickDisabledMidDragStillStopsTheCameraOnRelease() {
        val camera = stubCameraId(0)
        val live = openLiveView(compose, stub, 0)
        live.drawUntil { live.isStill() }
        live.findViewById<View>(R.id.ptz_switcher).performClick()
        val panel = live.findViewById<View>(R.id.ptz_panel)
        waitUntil { panel.findViewById<View>(R.id.joystick).visibility == View.VISIBLE }

        val pan = stub.ptzPosition(camera)!![0]
        val circle = panel.findViewById<View>(R.id.circle)
        val release = press(circle, circle.layoutParams.width.toFloat(), circle.layoutParams.height / 2f)
        // Pan must be more than 2 above its start before the joystick is disabled, so the camera
        // is still moving when the control is switched off.
        waitUntil { stub.ptzPosition(camera)!![0] > pan + 2 }
        panel.findViewById<PtzControl>(R.id.joystick).setIsEnabled(false)
        releaseStops(camera, release)
    }
}
