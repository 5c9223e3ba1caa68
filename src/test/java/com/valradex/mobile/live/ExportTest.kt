package com.valradex.mobile.live

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.Archive.ExportManager
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.core.common.R.string
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.FakeMediaStore
import com.valradex.mobile.testing.drawUntil
import com.valradex.mobile.testing.isStill
import com.valradex.mobile.testing.livePage
import com.valradex.mobile.testing.openLiveView
import com.valradex.mobile.testing.switchToArchive
import com.valradex.mobile.testing.waitUntil
import java.time.LocalDate
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ExportTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    /** Turns export mode on (two minutes around the archive's current time), [choose]s its period, taps its start. */
    private fun export(live: View, choose: () -> Unit = {}) {
        val start = live.findViewById<View>(R.id.start_export)
        // The page ignores a tap on export while its panels move (e.g. back from the previous export).
        live.drawUntil { !start.isShown && live.isStill() }
        live.findViewById<View>(R.id.item_export).performClick()
        live.drawUntil { start.isShown && live.isStill() }
        choose()
        start.performClick()
    }

    /**
     * Chooses yesterday at half past the hour in the export's period dialog: Lobby records from :05 to :50 of
     * each hour, so the two minutes around now may have no archive.
     */
    private fun chooseRecordedPeriod(live: View) {
        live.findViewById<View>(R.id.choose_export_period).performClick()
        val day = LocalDate.now().minusDays(1)
        fun tag(name: String) = "com.valradex.mobile:id/$name"
        compose.waitUntil(10_000) { compose.onAllNodesWithTag(tag("calendar_bottom_sheet")).fetchSemanticsNodes().isNotEmpty() }
        if (day.month != LocalDate.now().month) compose.onNodeWithTag(tag("calendar_button_prev_month")).performSemanticsAction(SemanticsActions.OnClick)
        val cells = compose.onAllNodesWithTag(tag("calendar_day_cell_${day.dayOfMonth}"))
        // Its round middle takes the tap (a tap at its place misses while the sheet slides in); the grid's days of
        // neighbouring months share the tag.
        (if (day.dayOfMonth > 15) cells.onLast() else cells.onFirst()).onChildren().filter(hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        compose.onNodeWithTag(tag("calendar_bottom_sheet_tab_item_TIME")).performClick()
        // The minutes' wheel (five rows, the middle one chosen), turned row by row to :30.
        val minutes = compose.onAllNodes(hasScrollAction() and hasAnyAncestor(hasTestTag(tag("calendar_bottom_sheet_tab_content_TIME"))))[1]
        fun shown() = minutes.fetchSemanticsNode().children[2].config[SemanticsProperties.Text].first().text.toInt()
        minutes.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, (30 - shown()) * minutes.fetchSemanticsNode().size.height / 5f) }
        compose.waitForIdle()
        compose.onNodeWithTag(tag("calendar_bottom_sheet_button_confirm")).performClick()
        live.drawUntil { live.findViewById<TextView>(R.id.text_start).text.contains(":30:") && live.isStill() }
    }

    @Test
    fun anExportWritesTheArchiveIntoTheMediaStoreWithItsNotificationAndItsCancelStopsOne() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val media = FakeMediaStore.install()
        val notifications = app.getSystemService(NotificationManager::class.java)
        fun Notification.text() = extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        live.switchToArchive()
        // The export's period is measured on the timeline: it must be laid out (frames drawn) first.
        live.drawUntil(30) { live.findViewById<View>(R.id.timeline).width == live.width && live.isStill() }

        export(live) {
            // The end handle dragged far right stops at five minutes (and the handle's last pixel, 3 s here), on the
            // page's first export too.
            val end = live.findViewById<View>(R.id.button_right_export)
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 5000f)) end.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))
            fun shown(id: Int) = LocalTime.parse(Regex("\\d{1,2}:\\d{2}:\\d{2}").find(live.findViewById<TextView>(id).text)!!.value.padStart(8, '0')).toSecondOfDay()
            val period = Math.floorMod(shown(R.id.text_end) - shown(R.id.text_start), 12 * 3600)
            assertTrue("$period s", period <= 303)
            chooseRecordedPeriod(live)
        }
        // The row is inserted pending and published once the stand-in's file is written into it.
        waitUntil(30) { media.rows.values.any { it.getAsInteger(MediaStore.MediaColumns.IS_PENDING) == 0 } }
        val (uri, row) = media.rows.entries.single()
        val name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        assertTrue(name, name.startsWith("Lobby_") && name.endsWith(".mp4"))
        assertEquals("ftyp", String(media.file(uri).readBytes(), 4, 4, Charsets.US_ASCII))
        val done = notifications.activeNotifications.single().notification
        assertEquals(name, done.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(string.download_done), done.text())

        // A second export, still being prepared on the server, stopped from its notification's Cancel.
        stub.holdExports = true
        export(live)
        waitUntil { notifications.activeNotifications.size == 2 }
        val id = notifications.activeNotifications.maxOf { it.id }
        waitUntil { ExportManager.activeCalls.containsKey("$id") }
        notifications.activeNotifications.single { it.id == id }.notification.actions.single().actionIntent.send()
        waitUntil { notifications.activeNotifications.single { it.id == id }.notification.text() == app.getString(string.export_error) }
        stub.holdExports = false
        assertEquals(1, media.rows.values.last().getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    }
}
