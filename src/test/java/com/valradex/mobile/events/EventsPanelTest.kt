package com.valradex.mobile.events

import android.graphics.RectF
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.Fullscreen.FullscreenFragment
import com.valradex.mobile.R
import com.valradex.mobile.features.events.domain.EventType
import com.valradex.mobile.features.events.domain.Extensions.getEventDateTime
import com.valradex.mobile.features.events.ui.EventsPanel
import com.valradex.mobile.features.events.ui.log.EventLogAdapter
import com.valradex.mobile.features.events.ui.log.EventLogDataItem
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.awaitTabs
import com.valradex.mobile.testing.clickText
import com.valradex.mobile.testing.drawUntil
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.livePage
import com.valradex.mobile.testing.openCamera
import com.valradex.mobile.testing.openLiveView
import com.valradex.mobile.testing.settle
import com.valradex.mobile.testing.stubCameraId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class EventsPanelTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    private fun View.events() = (findViewById<RecyclerView>(R.id.events_recycler_view).adapter as EventLogAdapter).items.filterIsInstance<EventLogDataItem>()

    /**
     * Waits for the log. Placeholder rows fill it while the panel comes in, and as their number changes the list can
     * move off its top; the panel then holds the loaded events behind its "new events" counter, which a user taps.
     */
    private fun View.logUntil(seconds: Long, condition: () -> Boolean) = drawUntil(seconds) {
        findViewById<View>(R.id.new_events_counter).let { if (it.isShown) it.performClick() }
        condition()
    }

    @Test
    fun aChosenFilterNarrowsTheLogAndIsKeptAfterARestart() {
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        live.logUntil(30) { live.events().size == 50 && live.events().any { it.event.category == 0 } }
        // The Alarms chip asks the server for alarm events only (category 1).
        clickText(live.findViewById(R.id.filters_recycler_view), live.context.getString(R.string.features_events_filter_alarms))
        live.logUntil(30) { live.events().isNotEmpty() && live.events().all { it.event.category == 1 } }

        // A restart: the app reconnects to the stored server; the camera's panel reads its filter from the database.
        launchApp()
        val again = openCamera(compose, awaitTabs(), 1).livePage("Lobby")
        again.logUntil(30) { again.events().isNotEmpty() }
        again.logUntil(10) { again.events().all { it.event.category == 1 } }
    }

    @Test
    fun aTappedEventShowsItsDetailsAndOpensTheArchiveAtItsTimeWithTheFaceHighlighted() {
        val live = openLiveView(compose, stub, 0).livePage("Entrance")
        val log = live.findViewById<RecyclerView>(R.id.events_recycler_view)
        fun isFace(item: EventLogDataItem) = EventType.fromIdOrNull(item.event.eventId) == EventType.FaceDetectedNotify
        live.logUntil(30) { live.events().any(::isFace) }
        val position = live.events().indexOfFirst(::isFace)
        val item = live.events()[position]
        log.scrollToPosition(position)
        live.drawUntil { log.findViewHolderForAdapterPosition(position) != null }
        val row = log.findViewHolderForAdapterPosition(position)!!.itemView

        // A tap loads the event from the server and shows its details.
        row.findViewById<View>(R.id.container).performClick()
        live.drawUntil(20) { row.findViewById<View>(R.id.event_info_view).isShown }
        assertEquals("Entrance", row.findViewById<TextView>(R.id.camera_text).text.toString())
        assertEquals(item.name, row.findViewById<TextView>(R.id.type_text).text.toString())

        // Open in the archive: the page switches to the archive and shows the event's frame with the face outlined.
        row.findViewById<View>(R.id.open_archive).performClick()
        val page = FragmentManager.findFragment<FullscreenFragment>(live)
        live.drawUntil(20) { page.viewModel.highlightedFrame.value != null && live.findViewById<View>(R.id.highlighted_frame).isShown }
        assertEquals(live.context.getString(com.valradex.mobile.core.common.R.string.archive), live.findViewById<TextView>(R.id.fullscreen_mode_text).text.toString())
        val frame = page.viewModel.highlightedFrame.value!!
        assertEquals(item.event.getEventDateTime(), frame.dateTimeUtc)
        assertEquals(RectF(0.42f, 0.18f, 0.16f, 0.3f), frame.highlightedArea)
    }

    @Test
    fun aTappedEventWhoseDetailsCannotBeLoadedGoesBackToAPlainRow() {
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        val log = live.findViewById<RecyclerView>(R.id.events_recycler_view)
        live.logUntil(30) { live.events().isNotEmpty() }
        fun placeholder() = log.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.event_info_placeholder)
        live.drawUntil { placeholder() != null }

        // The server goes away after the log has loaded: the tap's request for the event's details fails.
        stub.stop()
        log.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container).performClick()
        settle() // lets the tap reach the row before it is checked
        live.drawUntil(20) { log.isShown && placeholder()?.isShown == false }
    }

    @Test
    fun aServerOlderThan4ShowsThePanelAsNotAvailable() {
        stub.version = "3.9.0"
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        val placeholder = live.findViewById<TextView>(R.id.placeholder_text)
        val text = live.context.getString(R.string.features_events_event_log_is_not_available_due_to_server_version)
        live.drawUntil(30) { placeholder.isShown && placeholder.text.toString() == text }
        assertTrue(live.events().isEmpty() && !live.findViewById<View>(R.id.events_recycler_view).isShown)
    }

    @Test
    fun theLiveViewsPanelListsTheServersLatestEvents() {
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        val log = live.findViewById<RecyclerView>(R.id.events_recycler_view)
        val panel = live.findViewById<EventsPanel>(R.id.events_panel)
        // Realtime mode asks the server for the camera's latest 50 events; the log lists them by name and time.
        try {
            live.logUntil(30) { live.events().size == 50 }
        } catch (e: IllegalStateException) {
            throw AssertionError("panel " + panel.visibility + " " + panel.width + "x" + panel.height + ", log " + log.adapter?.itemCount + " " + log.childCount, e)
        }
        assertTrue(live.events().all { it.name.isNotEmpty() && it.timestamp.isNotEmpty() })
        // An alarm raised on the server now comes in with the panel's next poll.
        val newest = live.events().maxOf { it.event.getEventDateTime() }
        stub.pushEvent(stubCameraId(1))
        live.logUntil(20) { live.events().any { it.event.getEventDateTime() > newest } }
    }
}
