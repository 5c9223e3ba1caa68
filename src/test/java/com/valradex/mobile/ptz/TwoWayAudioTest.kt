/*
 * Tests two-way audio from the live view against a stub server that counts the sound it receives
 * for each camera. One test grants the microphone and feeds Robolectric's AudioRecord a generated
 * tone. It then toggles the microphone button and waits for sound at camera 0. The other test
 * leaves the permission ungranted and follows the app's explanation dialog, the system request and
 * a denial. It then waits for the settings hint and checks that no sound arrived.
 */
package com.valradex.mobile.ptz

import android.Manifest.permission.RECORD_AUDIO
import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.openLiveView
import com.valradex.mobile.testing.stubCameraId
import com.valradex.mobile.testing.retryUntil
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import kotlin.math.sin

@RunWith(AndroidJUnit4::class)
class TwoWayAudioTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun stop() = stub.stop()

    private fun tapMicrophone() = compose.onNode(hasTestTag("com.valradex.mobile:id/fab_animated")).performClick()

    @Test
    fun theMicrophoneSendsRecordedSoundToTheCamerasSpeaker() {
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        // the microphone hears a 440 Hz tone: 8 kHz 16-bit mono, at the pace it is spoken
        var sample = 0
        // Set before the live view opens, so the app's recorder reads from this source.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Fills bytes in pairs, low byte first, as 16-bit little-endian samples. The bound
                // offset + size - 1 keeps i + 1 inside the range; with an odd size, the last byte
                // is left as it was.
                for (i in offset until offset + size - 1 step 2) {
                    // sample keeps counting across reads, so the sine goes on where the last read
                    // stopped. The amplitude of 8000 stays well inside the 16-bit range.
                    val v = (8000 * sin(2 * Math.PI * 440 * sample++ / 8000)).toInt()
                    data[i] = v.toByte(); data[i + 1] = (v shr 8).toByte()
                }
                // 8000 two-byte samples a second is 16 bytes a millisecond, so a 3200-byte read
                // sleeps 200 ms, the time recording it would take.
                Thread.sleep(size / 16L)
                return size
            }
        })
        val live = openLiveView(compose, stub, 0)
        waitUntil { live.findViewById<View>(R.id.microphone_button).visibility == View.VISIBLE }
        tapMicrophone()
        // Waits until the stub has counted some sound for camera 0.
        waitUntil { stub.receivedSound(stubCameraId(0)) > 0 }
        // A second tap turns the microphone off again.
        tapMicrophone()
    }

    @Test
    fun aDeniedMicrophonePermissionGetsTheAppsExplanationsAndNothingIsSent() {
        val live = openLiveView(compose, stub, 0)
        waitUntil { live.findViewById<View>(R.id.microphone_button).visibility == View.VISIBLE }
        tapMicrophone()
        // RECORD_AUDIO is not granted here, so the first tap shows the app's explanation dialog,
        // whose message is compared with the string below.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.duplex_permission_dialog_with_bluetooth),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the system asks for the microphone; the user denies
        val activity = generateSequence(live.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<AppCompatActivity>().first()
        waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(RECORD_AUDIO in request.requestedPermissions)
        // Set before the result arrives, so the app finds that a rationale may be shown for the
        // microphone.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        // The result is handed straight to the activity, with every requested permission denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // a second tap points to the settings (tapped again if the tap was lost)
        fun View.shows(text: String): Boolean = this is TextView && this.text.toString() == text ||
            this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }
        // shows() searches the whole view tree for a TextView with exactly this text.
        retryUntil(20, 5, ::tapMicrophone) { live.rootView.shows(app.getString(R.string.duplex_permission_message)) }
        // 0L means the stub received no sound for camera 0 at any point.
        assertEquals(0L, stub.receivedSound(stubCameraId(0)))
    }
}
