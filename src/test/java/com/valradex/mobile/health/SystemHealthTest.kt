/*
 * Tests the system health feature against the stub server. The tests cover adding the main page
 * widget, opening the Menu's events report, narrowing the report by camera and by period, keeping
 * a camera filter through a server config update, hiding the Menu entry from a user without
 * monitoring, and turning the month wheel of the period calendar. Compose nodes are found by text
 * or by test tag. tap() waits for a node to exist and then advances the main looper past the app's
 * 400 ms tap guard before clicking. openEventsReport connects and lands on the events report;
 * filterByServerRoom then narrows that report to one camera, and two tests build on the result.
 */
package com.valradex.mobile.health

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import java.time.LocalDate
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.tabs.TabLayout
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.settle
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class SystemHealthTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The stub starts on port 0 and is stopped after each test.
     */
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    @Test
    fun rootAddsTheWidgetAndOpensTheMonitoredServerCard() {
        // The connection uses connectToStub's default login, unlike the operator test further
        // down.
        val tabbed = connectToStub(launchApp().get(), stub)
        val add = tabbed.findViewById<View>(R.id.add_system_health_widget)
        waitUntil(20) { add.isVisible }
        add.performClick()
        val widgets = tabbed.findViewById<RecyclerView>(R.id.widgets)
        // Each poll scans the attached widget rows and clicks the first one with a visible status
        // indicator. The condition holds only once a row was clicked and navigation reached
        // SystemHealthFragment, so the click is repeated on every poll until the navigation takes
        // place.
        waitUntil(20) {
            (0 until widgets.childCount).map { widgets.getChildAt(it) }
                .firstOrNull { it.findViewById<View>(R.id.status_indicator)?.isVisible == true }
                ?.also { it.performClick() } != null &&
                tabbed.findNavController(R.id.tabbed_nav_host).currentDestination?.id == R.id.SystemHealthFragment
        }
        waitUntil(20) { compose.onAllNodesWithText("Video server").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * True if any node has this text as one of its texts; hasText matches the whole text unless
     * substring is set.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Taps the first node [matcher] finds once it shows (the app drops a tap sooner than 400 ms after the previous one). */
    private fun tap(matcher: SemanticsMatcher) {
        waitUntil(20) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        // Advancing the looper 500 ms, more than the 400 ms guard, keeps this tap from being
        // dropped after the previous one.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // onFirst() is used because a matcher can match several nodes, such as the "apply" text on
        // stacked filter pages.
        compose.onAllNodes(matcher).onFirst().performClick()
    }

    /** Connects and opens the Menu's system health on its events report. */
    private fun openEventsReport(): TabbedActivity {
        val tabbed = connectToStub(launchApp().get(), stub)
        // the Menu shows the entry once the server's monitoring settings started a session (the main page offers its widget then)
        waitUntil(20) { tabbed.findViewById<View?>(R.id.add_system_health_widget)?.isVisible == true }
        // Tab index 3 must exist; otherwise !! fails the test there.
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(3)!!.select()
        waitUntil(20) { tabbed.findViewById<View?>(R.id.system_health)?.isShown == true }
        tabbed.findViewById<View>(R.id.system_health).performClick()
        tap(hasText(tabbed.getString(R.string.events_report_type)))
        return tabbed
    }

    private val parking = "Camera Parking: no sound"
    private val serverRoom = "Camera Server room: frames not saved"

    /** Filters the events report by the camera "Server room" alone, which hides Parking's problem. */
    private fun filterByServerRoom(tabbed: TabbedActivity) {
        // Both problems are first required to show, so that Parking's later absence comes from the
        // filter and not from loading.
        waitUntil(20) { shows(parking) && shows(serverRoom) }
        tap(hasTestTag("com.valradex.mobile:id/health_report_filter_panel_open_filters"))
        tap(hasTestTag("com.valradex.mobile:id/health_filters_item_cameras"))
        // This matches the checkbox whose parent node contains "Server room" in its text.
        tap(hasTestTag("com.valradex.mobile:id/checkbox") and hasParent(hasText("Server room", substring = true)))
        tap(hasText(tabbed.getString(R.string.apply_filter))) // the cameras page
        tap(hasText(tabbed.getString(R.string.apply_filter))) // all filters
        waitUntil(20) { shows(serverRoom) && !shows(parking) }
    }

    @Test
    fun menuOpensTheEventsTabWhoseCameraFilterNarrowsTheProblems() {
        val tabbed = openEventsReport()
        filterByServerRoom(tabbed)

        // a day picked right after "No later than": the previous month's 15th, before the stand-in's log begins
        tap(hasTestTag("com.valradex.mobile:id/health_report_filter_panel_open_filters"))
        tap(hasTestTag("com.valradex.mobile:id/health_filters_item_period"))
        tap(hasText(tabbed.getString(R.string.period_filter_no_later_than)))
        tap(hasTestTag("com.valradex.mobile:id/health_filters_period_date"))
        tap(hasTestTag("com.valradex.mobile:id/calendar_button_prev_month"))
        tap(hasTestTag("com.valradex.mobile:id/calendar_day_cell_15"))
        tap(hasText(tabbed.getString(R.string.apply_filter))) // the period page
        tap(hasText(tabbed.getString(R.string.apply_filter))) // all filters
        // The wait also requires the events displaying screen to be present, so an empty report is
        // not mistaken for a screen still loading.
        waitUntil(20) { !shows(serverRoom) && compose.onAllNodes(hasTestTag("com.valradex.mobile:id/health_report_events_displaying_screen")).fetchSemanticsNodes().isNotEmpty() }
        // settle() runs pending work before the check is repeated, so a late reload that brought
        // the problem back would fail the assertion.
        settle()
        assertFalse(shows(serverRoom))
    }

    @Test
    fun aOneCameraFilterOutlivesAConfigUpdate() {
        val tabbed = openEventsReport()
        filterByServerRoom(tabbed)

        // the server's new config is confirmed; the report reloads with the filters the update left
        stub.bumpConfig()
        waitUntil(20) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        waitUntil(20) { shows(serverRoom) }
        settle()
        // After the reload shows Server room again, Parking must still be hidden.
        assertFalse(shows(parking))
        // An enabled clear button on the filter panel shows that a filter is still applied after
        // the update.
        assertTrue(compose.onAllNodes(hasTestTag("com.valradex.mobile:id/health_report_filter_panel_clear") and isEnabled()).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun aUserWithoutMonitoringFindsNoSystemHealthInTheMenu() {
        // This user logs in with the operator credentials instead of the default login.
        val tabbed = connectToStub(launchApp().get(), stub, "operator", "operator")
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(3)!!.select()
        // The moments settings entry serves as the sign that the Menu page is drawn.
        waitUntil(20) { tabbed.findViewById<View?>(R.id.moments_settings)?.isShown == true }
        // An absence cannot be waited for, so the test polls until three seconds of wall time have
        // passed and only then checks.
        val end = System.currentTimeMillis() + 3000 // the monitoring settings come with the connection
        waitUntil { System.currentTimeMillis() > end }
        assertFalse(tabbed.findViewById<View>(R.id.system_health).isShown)
    }

    @Test
    fun theMonthWheelOfThePeriodCalendarTurnsTheShownMonth() {
        val tabbed = openEventsReport()
        tap(hasTestTag("com.valradex.mobile:id/health_report_filter_panel_open_filters"))
        tap(hasTestTag("com.valradex.mobile:id/health_filters_item_period"))
        tap(hasText(tabbed.getString(R.string.period_filter_no_later_than)))
        tap(hasTestTag("com.valradex.mobile:id/health_filters_period_date"))
        val title = hasTestTag("com.valradex.mobile:id/calendar_month_year")
        // This reads the title's Text semantics joined into one string, or null when no title node
        // exists.
        fun shown() = compose.onAllNodes(title).fetchSemanticsNodes().firstOrNull()?.config?.getOrNull(SemanticsProperties.Text)?.joinToString()
        // Tapping the month-year title opens the dropdown that holds the pickers.
        tap(title)
        val before = shown()
        // the month wheel (the first picker of the dropdown) is turned to another month
        waitUntil(20) { compose.onAllNodes(hasTestTag("com.valradex.mobile:id/picker_simple")).fetchSemanticsNodes().isNotEmpty() }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The matcher finds scrollable nodes inside a simple picker; onFirst() takes the month
        // wheel.
        val wheel = hasScrollToIndexAction() and hasAnyAncestor(hasTestTag("com.valradex.mobile:id/picker_simple"))
        // The index is 0 from July to December and 11 from January to June. For example, in March
        // (3 ≤ 6) the wheel is scrolled to index 11.
        compose.onAllNodes(wheel).onFirst().performScrollToIndex(if (LocalDate.now().monthValue > 6) 0 else 11)
        // The wait ends once the title text differs from the one read before the dropdown opened.
        waitUntil(20) { shown().let { it != null && it != before } }
    }
}
