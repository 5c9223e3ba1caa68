/*
 * Checks that a stream picked in the live view survives a restart: the test clicks the alternative
 * choice in the stream selector, waits until the DataStore file under filesDir holds a camera
 * entry whose realTimeStream is the alternative value, then relaunches the app and opens the same
 * camera again. streamChoices opens the selector through the context menu's dialog and reads the
 * radio buttons of the latest Robolectric dialog.
 */
package com.valradex.mobile.live

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.CamerasStreamsInfoList
import com.valradex.mobile.MainApplication
import com.valradex.mobile.core.common.R as CoreR
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.awaitTabs
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.openCamera
import com.valradex.mobile.testing.openLiveView
import com.valradex.mobile.testing.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The stream a user picks for a camera in the live view is stored (CamerasStreamsInfo) and picked again after a restart. */
@RunWith(AndroidJUnit4::class)
class StreamChoiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun stop() = stub.stop()

    /** Opens the live view's stream selector (context menu → stream) and returns its choices. */
    private fun streamChoices(live: View): List<RadioButton> {
        live.findViewById<View>(R.id.item_context_menu).performClick()
        // getLatestDialog() may be null or an older dialog until the menu shows, hence the
        // null-safe wait.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.stream_selector) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.stream_selector).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RadioGroup>(R.id.radioGroup) != null }
        val group = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.radioGroup)
        // Every child of the group is cast to RadioButton, so any other child type would throw.
        return (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
    }

    @Test
    fun streamChosenInTheLiveViewIsChosenAgainAfterARestart() {
        val alternative = app.getString(CoreR.string.stream_alternative)
        val choices = streamChoices(openLiveView(compose, stub, 1))
        // This precondition makes sure the later check is caused by the click and is not a stored
        // default.
        assertTrue(choices.none { it.isChecked && it.text.startsWith(alternative) })
        choices.first { it.text.startsWith(alternative) }.performClick()
        val stored = File(app.filesDir, "datastore/cameras_stats_store")
        // The protobuf file is parsed on each poll because the write is asynchronous; existence
        // alone does not prove the choice was stored.
        waitUntil { stored.exists() && stored.inputStream().use { CamerasStreamsInfoList.parseFrom(it) }.objectsList.any { it.realTimeStream == StreamType.Alternative.value } }

        launchApp()
        // Camera index 1 again, now reached through the relaunched app's tabs.
        val again = streamChoices(openCamera(compose, awaitTabs(), 1))
        assertTrue(again.single { it.isChecked }.text.startsWith(alternative))
    }
}
