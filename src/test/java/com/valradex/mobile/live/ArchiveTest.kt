package com.valradex.mobile.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.Archive.ArchiveInterval
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.drawUntil
import com.valradex.mobile.testing.livePage
import com.valradex.mobile.testing.openLiveView
import com.valradex.mobile.testing.switchToArchive
import com.valradex.mobile.testing.waitUntil
import features.calendar.ui.CalendarViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ArchiveTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    private val today = LocalDate.now()

    private fun openArchive(): View {
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        live.findViewById<View>(R.id.realtime_archive_switcher).performClick()
        waitUntil { live.findViewById<TextView>(R.id.fullscreen_mode_text).text.toString() == "Archive" }
        live.findViewById<View>(R.id.icon_calendar).performClick()
        return live
    }

    /** Picks [day] in the open calendar and confirms; days of the neighbouring months share the grid and the tag. */
    private fun chooseDay(day: LocalDate) {
        if (day.month != today.month) compose.onNodeWithTag("com.valradex.mobile:id/calendar_button_${if (day > today) "next" else "prev"}_month").performClick()
        val cells = compose.onAllNodesWithTag("com.valradex.mobile:id/calendar_day_cell_${day.dayOfMonth}")
        (if (day.dayOfMonth > 15) cells.onLast() else cells.onFirst()).performClick()
        compose.onNodeWithTag("com.valradex.mobile:id/calendar_bottom_sheet_button_confirm").performClick()
    }

    @Test
    fun theCalendarMarksArchiveDaysAndTheArchivePlaysTheChosenDaysFrames() {
        val live = openArchive()
        // The stand-in records from the start of the day three days ago until now.
        val yesterday = today.minusDays(1)
        val calendar = ViewModelProvider(FragmentManager.findFragment<Fragment>(live))[CalendarViewModel::class.java]
        waitUntil { calendar.state.value.contentDates.containsAll(listOf(today, yesterday).filter { it.month == today.month }) }
        assertFalse(today.plusDays(1) in calendar.state.value.contentDates)

        chooseDay(yesterday)
        val frameTime = live.findViewById<TextView>(R.id.frame_date_time_text)
        waitUntil(20) { frameTime.text.startsWith(yesterday.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))) }
    }

    @Test
    fun aDayWithNoArchiveShowsTheEndOfArchive() {
        val live = openArchive()
        chooseDay(today.plusDays(1))
        val label = live.findViewById<TextView>(R.id.no_connection)
        waitUntil(20) { label.text.toString() == live.context.getString(com.valradex.mobile.core.common.R.string.end_of_archive) }
    }

    @Test
    fun theTimelineGrowsInAroundTheCurrentTime() {
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        val cells = live.findViewById<RecyclerView>(R.id.recyclerView_horizontalList)
        // Each cell the timeline attaches lies near now (cells a billion intervals off sent it scrolling for ever).
        cells.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val from = ((view as ViewGroup).getChildAt(0) as ArchiveInterval).fromTime
                check(from > LocalDateTime.now().minusDays(1) && from < LocalDateTime.now().plusDays(1)) { "cell from $from" }
            }
            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        live.switchToArchive()
        // The archive panel grows in from gone as frames are drawn.
        live.drawUntil(30) { cells.width == live.width && cells.childCount > 0 }
        assertTrue(cells.childCount * (cells.getChildAt(0).width) >= cells.width)
    }
}
