/*
 * Robolectric tests that open the live view of a camera (by index) from a stub server and check
 * what it shows or plays: MJPEG frames, recovery after the server stops and comes back on the same
 * port, a swipe to the folder's next camera, a screenshot written into a fake MediaStore, and
 * sound. The sound tests register a ShadowAudioTrack listener that stores the loudest sample of
 * each write in the shared field loudest, which the tests then poll. The @After method stops the
 * stub that the class starts.
 */
package com.valradex.mobile.live

import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.valradex.mobile.Fullscreen.FullscreenFragment
import android.widget.ImageView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.AudibleAudioTrack
import com.valradex.mobile.testing.FakeMediaStore
import com.valradex.mobile.testing.awaitTabs
import com.valradex.mobile.testing.enterServerAndConnect
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.openCamera
import com.valradex.mobile.testing.openLiveView
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

@RunWith(AndroidJUnit4::class)
class LiveViewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The port this stub ends up on, stub.port, is reused by the restart test to bring a new
     * server up where the app already points.
     */
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    @Test
    fun tappingACameraShowsItsLiveFramesFromTheServer() {
        val live = openLiveView(compose, stub, 1)
        // A missing view or a drawable that is not a bitmap counts as width 0, so the wait keeps
        // going until a decoded frame is shown.
        waitUntil(20) {
            val player = live.findViewById<ImageView?>(R.id.mjpeg_video_view)
            ((player?.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) > 0
        }
    }

    @Test
    fun aStoppedServerShowsLoadingAndPlaybackRestartsWhenItIsBackOnItsPort() {
        val live = openLiveView(compose, stub, 1)
        fun frame() = (live.findViewById<ImageView>(R.id.mjpeg_video_view).drawable as? BitmapDrawable)?.bitmap
        fun shown(id: Int) = live.findViewById<View>(id).visibility == View.VISIBLE
        // Both conditions are needed so that the stop below starts from a playing page with
        // loading hidden.
        waitUntil(20) { (frame()?.width ?: 0) > 0 && !shown(R.id.loading_indicator) }
        stub.stop()
        // The view model's watchdog shows loading after 5 s without frames and asks again after 30 s.
        waitUntil(15) { shown(R.id.loading_indicator) || shown(R.id.no_connection) }
        // The reference is kept because the check below uses !==, so any new bitmap object counts
        // as a new frame, even one with the same pixels.
        val last = frame()
        val again = StubServer.start(stub.port)
        // The finally stops the second server even if the wait times out; @After only stops the
        // first one.
        try {
            waitUntil(40) { frame() !== last && !shown(R.id.loading_indicator) && !shown(R.id.no_connection) }
        } finally {
            again.stop()
        }
    }

    @Test
    fun swipingShowsTheNextCameraOfTheFolder() {
        val first = openLiveView(compose, stub, 0)
        // The pages are child fragments of the fragment that holds the pager, so they are looked
        // up through the first page's parent.
        val pages = FragmentManager.findFragment<Fragment>(first).requireParentFragment().childFragmentManager
        val pager = first.rootView.findViewById<ViewPager2>(R.id.fullscreen_view_pager)
        pager.beginFakeDrag()
        // A negative offset of 0.6 of the width drags left past the halfway point, so the pager
        // settles on the next page.
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        waitUntil {
            // Only the resumed FullscreenFragment counts; neighbouring pages may also be attached.
            val shown = pages.fragments.firstOrNull { it is FullscreenFragment && it.isResumed }?.view
            shown?.findViewById<TextView>(R.id.toolbar_text)?.text?.toString() == "Lobby"
        }
    }

    @Test
    fun aScreenshotLandsInTheMediaStoreWithTheCamerasName() {
        val media = FakeMediaStore.install()
        val live = openLiveView(compose, stub, 1)
        waitUntil(20) { live.findViewById<View>(R.id.item_screenshot).isEnabled }
        live.findViewById<View>(R.id.item_screenshot).performClick()
        waitUntil { media.rows.isNotEmpty() }
        // single() fails the test if the screenshot produced more than one row.
        val row = media.rows.entries.single()
        val name = row.value.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        assertTrue(name, name.startsWith("Lobby "))
        assertTrue(media.file(row.key).length() > 0)
    }

    /** The loudest sample of the last write to an AudioTrack, or -1 before any. */
    private var loudest = -1

    /**
     * Each write is read as little-endian 16-bit samples; loudest becomes the largest absolute
     * value, so a write of silence gives 0.
     */
    private fun listenToTheTrack() = ShadowAudioTrack.addAudioDataListener { _, bytes, _ ->
        val samples = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        loudest = (0 until samples.limit()).maxOf { abs(samples[it].toInt()) }
    }

    @Test
    @Config(shadows = [AudibleAudioTrack::class])
    fun theSoundButtonMutesAndUnmutesTheCamerasSoundFromTheServer() {
        // The listener is registered before the view opens so that the first writes are caught.
        listenToTheTrack()
        val live = openLiveView(compose, stub, 0)
        // Sound is on until the user turns it off: the stand-in's tone (peaks about 6000) reaches the track decoded.
        waitUntil(20) { loudest > 3000 }
        live.findViewById<View>(R.id.icon_sound).performClick()
        // After the click, the wait needs a write in which every sample is zero.
        waitUntil { loudest == 0 }
        live.findViewById<View>(R.id.icon_sound).performClick()
        waitUntil { loudest > 3000 }
    }

    @Test
    @Config(shadows = [AudibleAudioTrack::class])
    fun overHttpOnlyTheSoundComesInTheServersFrameStream() {
        listenToTheTrack()
        // Starts the app from scratch, turns on the use-only-HTTP switch in the application
        // settings, backs out twice, adds the stub as a new server and opens camera 0.
        val main = launchApp().get()
        main.tap(R.id.skip)
        main.tap(R.id.item_go_to_setting)
        main.tap(R.id.application)
        waitUntil { main.findViewById<View?>(R.id.use_only_http) != null }
        main.findViewById<View>(R.id.use_only_http).findViewById<View>(R.id.switch_view).performClick()
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        main.tap(R.id.fb_add)
        main.tap(R.id.fb_add_new_server)
        waitUntil { main.findViewById<View?>(R.id.connect) != null }
        enterServerAndConnect(main, stub.port, "root", "root")
        openCamera(compose, awaitTabs(), 0)
        // Hearing the tone here shows the sound arrives with the HTTP-only setting on.
        waitUntil(20) { loudest > 3000 }
    }
}
