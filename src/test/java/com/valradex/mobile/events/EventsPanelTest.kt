package com.valradex.mobile.events

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.R
import com.valradex.mobile.features.events.ui.EventsPanel
import com.valradex.mobile.features.events.ui.log.EventLogAdapter
import com.valradex.mobile.features.events.ui.log.EventLogDataItem
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.drawUntil
import com.valradex.mobile.testing.livePage
import com.valradex.mobile.testing.openLiveView
import org.junit.After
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

    @Test
    fun theLiveViewsPanelListsTheServersLatestEvents() {
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        val log = live.findViewById<RecyclerView>(R.id.events_recycler_view)
        val panel = live.findViewById<EventsPanel>(R.id.events_panel)
        // Realtime mode asks the server for the camera's latest 50 events; the log lists them by name and time.
        val events = { (log.adapter as EventLogAdapter).items.filterIsInstance<EventLogDataItem>() }
        try {
            live.drawUntil(30) { events().size == 50 }
        } catch (e: IllegalStateException) {
            throw AssertionError("panel " + panel.visibility + " " + panel.width + "x" + panel.height + ", log " + log.adapter?.itemCount + " " + log.childCount, e)
        }
        assertTrue(events().all { it.name.isNotEmpty() && it.timestamp.isNotEmpty() })
    }
}
