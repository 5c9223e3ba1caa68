package com.valradex.mobile.testing

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.Fullscreen.FullscreenFragment
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.stubs.server.StubServer
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The stand-in's id of its camera [index] (0 Entrance: PTZ and speaker; 1 Lobby: neither). */
fun stubCameraId(index: Int): String = UUID.nameUUIDFromBytes("camera-$index".toByteArray()).toString()

/** The stand-in's folders down to each camera, and the camera's name, by index. */
private val stubCameraPaths = listOf(
    listOf("Building A", "Entrance"), listOf("Building A", "Lobby"), listOf("Outdoor", "Parking"),
    listOf("Outdoor", "Perimeter", "Gate"), listOf("Server room"),
)

/**
 * Starts the app, connects to [stub] as [login] (password = login) and opens camera [index] full screen as a user
 * does: Cameras tab, its folders, its tile; returns the camera's page once it shows the camera's name.
 */
fun openLiveView(compose: ComposeTestRule, stub: StubServer, index: Int, login: String = "root"): View =
    openCamera(compose, connectToStub(launchApp().get(), stub, login, login), index)

/** Opens the stand-in's camera [index] full screen from the Cameras tab of [tabbed]; returns its page. */
fun openCamera(compose: ComposeTestRule, tabbed: TabbedActivity, index: Int): View {
    tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)!!.select()
    val path = stubCameraPaths[index]
    fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    fun dialog() = tabbed.supportFragmentManager.findFragmentByTag("CAMERAS_FULLSCREEN_DIALOG_TAG") as? FullscreenSwipeDialogFragment
    path.forEachIndexed { i, text ->
        val done = { if (i + 1 < path.size) shown(path[i + 1]) else dialog() != null }
        waitUntil(30) { shown(text) }
        // The app drops a tap sooner than its debounce interval (400 ms) after the previous one, and a tile tapped
        // while the list still fades in may miss: tap again until the next level shows.
        waitUntil(60) {
            done() || run {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                if (shown(text)) compose.onAllNodes(hasText(text)).onFirst().performClick()
                repeat(30) { if (!done()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(100) } }
                done()
            }
        }
    }
    // The pager keeps the neighbouring cameras' pages too: the shown one is the resumed page.
    var page: View? = null
    waitUntil {
        page = dialog()?.childFragmentManager?.fragments?.firstOrNull { it is FullscreenFragment && it.isResumed }?.view
        page?.findViewById<TextView?>(R.id.toolbar_text)?.text?.isNotEmpty() == true
    }
    return page!!
}
