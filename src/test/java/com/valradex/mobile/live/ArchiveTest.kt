package com.valradex.mobile.live

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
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
import com.valradex.mobile.Archive.ArchiveCurrentStateManager
import com.valradex.mobile.Archive.ArchiveInterval
import com.valradex.mobile.Fullscreen.FullscreenFragment
import com.valradex.mobile.R
import com.valradex.mobile.core.common.temp.ArchiveFragment
import com.valradex.mobile.features.events.domain.Extensions.getEventDateTime
import com.valradex.mobile.features.events.ui.log.EventLogAdapter
import com.valradex.mobile.features.events.ui.log.EventLogDataItem
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.drawUntil
import com.valradex.mobile.testing.livePage
import com.valradex.mobile.testing.openLiveView
import com.valradex.mobile.testing.settle
import com.valradex.mobile.testing.switchToArchive
import com.valradex.mobile.testing.waitUntil
import features.calendar.ui.CalendarViewModel
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
        live.switchToArchive()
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
    fun aFasterSpeedAdvancesTheFramesTimeFaster() {
        val live = openArchive()
        chooseDay(today.minusDays(1))
        // Switched to in a gap of the stand-in's recording, the archive ended and paused: play.
        live.findViewById<View>(R.id.button_play_forward).performClick()
        val frameText = live.findViewById<TextView>(R.id.frame_date_time_text)
        waitUntil(20) { frameText.text.startsWith(today.minusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy"))) }
        // The frame's time of day as shown (on a 12-hour clock too), in seconds.
        fun shown() = LocalTime.parse(Regex("\\d{1,2}:\\d{2}:\\d{2}").find(frameText.text)!!.value.padStart(8, '0')).toSecondOfDay()
        live.findViewById<View>(R.id.button_choose_speed).performClick()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.radioGroup).children.first { (it as RadioButton).text == "20x" }.performClick()
        // At 20x the stand-in's frames cover a minute of archive in about three seconds; at 1x in a minute.
        val from = shown()
        waitUntil(15) { Math.floorMod(shown() - from, 12 * 3600) >= 60 }
    }

    @Test
    fun anEventOpenedInTheArchiveStaysAtItsTimeUntilPlayAndPlaysFromThere() {
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        val log = live.findViewById<RecyclerView>(R.id.events_recycler_view)
        fun position() = (log.adapter as EventLogAdapter).items.indexOfFirst { it is EventLogDataItem }
        live.drawUntil(30) { position() >= 0 && log.findViewHolderForAdapterPosition(position()) != null }
        val event = ((log.adapter as EventLogAdapter).items[position()] as EventLogDataItem).event.getEventDateTime()
        val row = log.findViewHolderForAdapterPosition(position())!!.itemView
        row.findViewById<View>(R.id.container).performClick()
        live.drawUntil(20) { row.findViewById<View>(R.id.open_archive).isShown }
        row.findViewById<View>(R.id.open_archive).performClick()
        val page = FragmentManager.findFragment<FullscreenFragment>(live)
        live.drawUntil(20) { page.viewModel.highlightedFrame.value != null }
        // The live frames the player had taken in must not move the archive off the event's time.
        repeat(3) { settle() }
        val archive = page.viewModel.archiveCurrentStateManager
        assertEquals(event, archive.currentTimeUtc)
        live.findViewById<View>(R.id.button_play_forward).performClick()
        live.drawUntil(20) { archive.currentTimeUtc > event }
        assertTrue("${archive.currentTimeUtc}", archive.currentTimeUtc < event.plusSeconds(30))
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

    @Test
    fun theTimelineDrawsTheStandInsRecordedIntervals() {
        val live = openLiveView(compose, stub, 1).livePage("Lobby")
        live.switchToArchive()
        // Back from now the archive plays on (forward from now it ends at once in the stand-in's gaps).
        live.findViewById<View>(R.id.button_play_back).performClick()
        val list = live.findViewById<RecyclerView>(R.id.recyclerView_horizontalList)
        live.drawUntil(30) { list.childCount > 0 }
        // An hour a cell: the visible hours hold the stand-in's gaps too.
        live.findViewById<View>(R.id.button_choose_interval).performClick()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.radioGroup).children.last().performClick()
        val archiveColor = live.context.getColor(R.color.archive_fragments_color)
        // Each cell of the timeline with the spans (x from, x to) it paints in the archive colour.
        fun drawn() = list.children.map { (it as ViewGroup).getChildAt(0) as ArchiveInterval }.sortedBy { it.fromTime }.map { cell ->
            val canvas = shadowOf(Canvas(Bitmap.createBitmap(cell.width.coerceAtLeast(1), cell.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)).also { cell.draw(it) })
            cell to (0 until canvas.rectPaintHistoryCount).map { canvas.getDrawnRect(it) }.filter { it.paint.color == archiveColor }.map { it.left..it.right }
        }.toList()
        // The stand-in's Lobby records from :05 to :50 of each hour (UTC); the cells' parts in sight show it
        // up to the last minutes (polled now and then).
        fun matchesStandIn(cells: List<Pair<ArchiveInterval, List<ClosedFloatingPointRange<Float>>>>): Boolean {
            if (cells.size < 2 || cells.all { it.second.isEmpty() }) return false
            val nanosPerPx = Duration.between(cells[0].first.fromTime, cells[1].first.fromTime).toNanos() / cells[0].first.width
            return cells.all { (cell, spans) ->
                (0 until cell.width step 5).all { x ->
                    val t = cell.fromTime.plusNanos(nanosPerPx * x + nanosPerPx / 2)
                    (cell.parent as View).left + x !in 0 until list.width || t > LocalDateTime.now(ZoneOffset.UTC).minusMinutes(2) || (t.minute in 5 until 50) == spans.any { x + 0.5f in it }
                }
            }
        }
        live.drawUntil(30) { matchesStandIn(drawn()) }
    }

    @Test
    fun aFragmentWeeksAwayKeepsItsOwnBoundsOnTheTimeline() {
        val archive = ArchiveCurrentStateManager()
        val now = LocalDateTime.now(ZoneOffset.UTC).withNano(0)
        val old = now.minusDays(40).minusHours(1) to now.minusDays(40)
        archive.startVisibleTime = old.first.minusHours(1)
        archive.endVisibleTime = now.plusHours(1)
        archive.setArchiveFragments(listOf(ArchiveFragment("old", old.first, old.second)))
        archive.setArchiveFragments(listOf(ArchiveFragment("new", now.minusHours(1), now)))
        assertEquals(listOf(old, now.minusHours(1) to now), archive.allArchiveFragments.map { it.fromTime to it.toTime })
    }
}
