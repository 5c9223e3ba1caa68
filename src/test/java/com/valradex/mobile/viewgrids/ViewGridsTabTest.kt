/*
 * Tests the view-grids tab against a stub server that each test starts on its own: the server's
 * grid tree, a user folder and a copied grid that must survive a full restart, search, and
 * select/unselect in edit mode. Each test drives the Compose tree by polling: `shows` and the
 * imported `waitUntil`/`tapUntil`/`retryUntil` helpers check conditions rather than assume an
 * action took effect. A restart is done by finishing and destroying the activity, then
 * reconnecting through `restartAndReconnect`, so anything still shown must have come back from
 * storage.
 */
package com.valradex.mobile.viewgrids

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.valradex.mobile.MainApplication
import com.valradex.mobile.testing.openActivity
import org.robolectric.Shadows.shadowOf
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.createViewGrid
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.openViewGridsTab
import com.valradex.mobile.testing.retryUntil
import com.valradex.mobile.testing.tapUntil
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ViewGridsTabTest {
    /**
     * The empty rule launches nothing. It looks at the Compose content of whatever activities the
     * tests start through `launchApp` and `openActivity`.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new instance of this class for each test method, so every test gets its own
     * stub server, and `stop` ends it after that test.
     */
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    /**
     * `fetchSemanticsNodes` returns matches without asserting, so this is a plain boolean that
     * polling conditions can call again and again; any number of matches, one or more, gives true.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Starts the app again and connects to the stored server by tapping its row in the servers list. */
    private fun restartAndReconnect(): TabbedActivity {
        val main = launchApp().get()
        // The context-menu button appears once the stored server's row is listed, so its presence
        // means the list is ready to tap.
        waitUntil { main.findViewById<View>(R.id.item_context_menu) != null }
        var row: View = main.findViewById(R.id.item_context_menu)
        // Climbs from the button to the view whose parent is the RecyclerView, so the click lands
        // on the whole row. If no RecyclerView is an ancestor, the cast throws.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // Under Robolectric a started activity is only recorded, not launched, so the shadow
        // application is needed to pick up the intent.
        val app = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>())
        // Peeks without consuming, so the intent is still there for `nextStartedActivity` below,
        // which takes it.
        waitUntil(30) { app.peekNextStartedActivity()?.component?.className == TabbedActivity::class.java.name }
        return openActivity(TabbedActivity::class.java, app.nextStartedActivity).setup().get()
    }

    /** Opens My view grids and makes the folder "Night shift" there. */
    private fun makeFolderInMyViewGrids() {
        tapUntil(compose, "My view grids") { compose.onAllNodes(hasTestTag("com.valradex.mobile:id/fab_add")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("com.valradex.mobile:id/fab_add").performClick()
        waitUntil { shows("New folder") }
        compose.onNodeWithText("New folder").performClick()
        waitUntil { compose.onAllNodes(hasTestTag("com.valradex.mobile:id/edit_dialog")).fetchSemanticsNodes().isNotEmpty() }
        // `onNode` needs exactly one match: the dialog's single editable field. A second text
        // field in the dialog would make this throw.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("com.valradex.mobile:id/edit_dialog"))).performTextReplacement("Night shift")
        compose.onNodeWithText("OK").performClick()
        waitUntil { shows("Night shift") }
    }

    @Test
    fun listsTheServersViewGridsKeepsAUserFolderAfterARestartAndSearchNarrowsThem() {
        val tabbed = connectToStub(launchApp().get(), stub)
        openViewGridsTab(compose, tabbed)
        tapUntil(compose, "Server view grids") { shows("All cameras") && shows("Security") }
        tapUntil(compose, "All view grids") { shows("My view grids") }
        makeFolderInMyViewGrids()

        // Finishing and destroying the activity drops its in-memory state, so the folder seen
        // after reconnecting must have been stored.
        tabbed.finish()
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(tabbed)
        openViewGridsTab(compose, restartAndReconnect())
        tapUntil(compose, "My view grids") { shows("Night shift") }

        waitUntil { compose.onAllNodes(hasTestTag("com.valradex.mobile:id/toolbar_search")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("com.valradex.mobile:id/toolbar_search").performClick()
        waitUntil { compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(hasTestTag("com.valradex.mobile:id/toolbar_search_bar"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("com.valradex.mobile:id/toolbar_search_bar"))).performTextInput("out")
        // The query is lower case while the expected match is "Outdoor", so this expects matching
        // that ignores case. It also expects the user folder and the other server grid to be
        // filtered out.
        waitUntil { shows("Outdoor") && !shows("Building A") && !shows("Night shift") }
        // The back arrow closes the search: the folder comes back with its way up.
        compose.onAllNodes(hasContentDescription("back navigation button")).onFirst().performClick()
        // "Search results" disappearing confirms the search view really closed and the tree was
        // restored.
        tapUntil(compose, "All view grids") { shows("Server view grids") && !shows("Search results") }
    }

    /** Opens the toolbar menu and taps [item] in it. */
    private fun menu(item: String) {
        // The menu is opened only while the item is missing. Tapping the menu button again while
        // it is open could close it.
        retryUntil(20, 2, {
            if (!shows(item)) compose.onNodeWithTag("com.valradex.mobile:id/toolbar_menu").performClick()
        }) { shows(item) }
        // The item vanishing means the tap was taken and the menu closed.
        tapUntil(compose, item) { !shows(item) }
    }

    @Test
    fun unselectAllInEditingLeavesNothingSelectedToRemove() {
        val tabbed = connectToStub(launchApp().get(), stub)
        openViewGridsTab(compose, tabbed)
        makeFolderInMyViewGrids()

        // The unmerged tree is needed because a row's checkbox would otherwise be merged into the
        // row's node and not match `isToggleable` on its own.
        val ticked = isToggleable() and isOn() and hasAnyAncestor(hasTestTag("com.valradex.mobile:id/tree_item"))
        fun tickedCount() = compose.onAllNodes(ticked, useUnmergedTree = true).fetchSemanticsNodes().size
        menu("Edit items")
        waitUntil { compose.onAllNodes(isToggleable(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        menu("Select all")
        waitUntil { tickedCount() > 0 }
        menu("Unselect all")
        waitUntil { tickedCount() == 0 }
        // The group menu offers no Remove once nothing is ticked.
        retryUntil(20, 2, { compose.onNodeWithTag("com.valradex.mobile:id/toolbar_menu").performClick() }) { shows("Select all") }
        // Both checks are compared as one list, so a failure shows the counter and the Remove item
        // together. This relies on the menu already being open from the retry above.
        assertEquals(listOf(true, false), listOf(shows("Selected: 0"), shows("Remove")))
    }

    @Test
    fun aViewGridMadeInMyViewGridsAndCopiedThereIsKeptAfterARestart() {
        val tabbed = connectToStub(launchApp().get(), stub)
        openViewGridsTab(compose, tabbed)
        tapUntil(compose, "My view grids") { compose.onAllNodes(hasTestTag("com.valradex.mobile:id/fab_add")).fetchSemanticsNodes().isNotEmpty() }
        createViewGrid(compose, tabbed, "Doors", "Building A")
        waitUntil(20) { shows("Doors") }
        // The row is matched by its tree-item tag and a "Doors" text inside it, and the menu
        // button is then looked for within that row only.
        val row = hasTestTag("com.valradex.mobile:id/tree_item") and hasAnyDescendant(hasText("Doors"))
        // The row's menu: a tap while the list cross-fades in is lost.
        retryUntil(20, 2, {
            compose.onNode(hasTestTag("com.valradex.mobile:id/tree_item_menu_button") and hasAnyAncestor(row), useUnmergedTree = true).performClick()
        }) { shows("Copy") }
        tapUntil(compose, "Copy") { shows("Copy this view grid?") }
        compose.onNodeWithText("OK").performClick()
        // The copy's name is the original's followed by " — copy".
        waitUntil { shows("Doors — copy") }

        tabbed.finish()
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(tabbed)
        openViewGridsTab(compose, restartAndReconnect())
        // Both the original and its copy must come back after the restart.
        tapUntil(compose, "My view grids") { shows("Doors") && shows("Doors — copy") }
    }
}
