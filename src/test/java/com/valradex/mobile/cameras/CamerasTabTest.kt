/*
 * Tests the cameras tab, which is built in Compose, against the stub's tree of folders and
 * cameras. Nodes are found by text and by test tags that carry view resource names. Because the
 * tree loads asynchronously, the tests poll through shows or node counts instead of asserting at
 * once. The three tests cover search narrowing, switching between tile previews and list rows, and
 * a camera added to the main page that stays checked in the camera picker while its folder's box
 * is toggled.
 */
package com.valradex.mobile.cameras

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.clickText
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class CamerasTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    /**
     * Counts matches in the merged tree without asserting, so it returns false while a node is
     * missing, which the waitUntil checks rely on.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listsTheServersFoldersAndCamerasAndSearchNarrowsThem() {
        val tabbed = connectToStub(launchApp().get(), stub)
        // Index 1 is the second tab, which ServersTest's tab list names Cameras.
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)!!.select()
        waitUntil { shows("Building A") && shows("Outdoor") && shows("Server room") }

        compose.onNodeWithText("Building A").performClick()
        waitUntil { shows("Entrance") && shows("Lobby") }

        compose.onNodeWithTag("com.valradex.mobile:id/toolbar_search").performClick()
        // Targets the node that accepts text input inside the container tagged as the search bar.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("com.valradex.mobile:id/toolbar_search_bar"))).performTextInput("gat")
        // The lowercase query still matches Gate, so the filter ignores case, and it must also
        // hide Lobby.
        waitUntil { shows("Gate") && !shows("Lobby") }
    }

    /**
     * The panel's tiles button turns the rows into tiles, which fetch a frame from the server: the picture fills
     * the tile's preview area (a missing one shows a 48 dp icon); the list button turns them back into rows.
     */
    @Test
    fun tilesShowAPreviewFromTheServerAndListModeComesBack() {
        val tabbed = connectToStub(launchApp().get(), stub)
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)!!.select()
        waitUntil { shows("Server room") }
        val preview = hasContentDescription("camera preview")
        // Converts 48 dp to pixels; at density 2.0 this is 96 px, so any preview wider than that
        // is a loaded picture and not the fallback icon.
        val iconPx = 48 * tabbed.resources.displayMetrics.density
        compose.onNodeWithTag("com.valradex.mobile:id/tree_navigation_panel_mode_button_tiles").performClick()
        // Preview nodes are searched for in the unmerged tree, where each keeps its own content
        // description and size.
        waitUntil(20) { compose.onAllNodes(preview, useUnmergedTree = true).fetchSemanticsNodes().any { it.size.width > iconPx } }

        compose.onNodeWithTag("com.valradex.mobile:id/tree_navigation_panel_mode_button_list").performClick()
        // In list mode no preview node remains, and the rows show again.
        waitUntil { compose.onAllNodes(preview, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() && shows("Server room") }
    }

    /**
     * The main page's camera picker locks the cameras already on the page: checking and then unchecking their
     * folder's box picks and drops only the others, so a locked camera stays checked.
     */
    @Test
    fun aLockedCameraStaysCheckedAfterItsFolderIsCheckedAndUnchecked() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val tabs = tabbed.findViewById<TabLayout>(R.id.sliding_tabs)
        tabs.getTabAt(1)!!.select()
        waitUntil { shows("Building A") }
        compose.onNodeWithText("Building A").performClick()
        // A row is a tree_item node with the given name anywhere below it, and box finds the
        // checkbox inside that row.
        fun row(name: String) = hasTestTag("com.valradex.mobile:id/tree_item") and hasAnyDescendant(hasText(name))
        fun box(name: String) = compose.onNode(hasTestTag("com.valradex.mobile:id/checkbox") and hasAnyAncestor(row(name)), useUnmergedTree = true)
        // Idles the main looper for half a second before each action, so earlier clicks have been
        // processed first.
        fun tap(action: () -> Unit) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); action() }
        waitUntil { compose.onAllNodes(row("Entrance"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // Marks Entrance as a favorite, which puts it on the main page and so makes it the locked
        // camera in the picker.
        tap { compose.onNode(hasTestTag("com.valradex.mobile:id/tree_item_favorite_button") and hasAnyAncestor(row("Entrance")), useUnmergedTree = true).performClick() }

        tabs.getTabAt(0)!!.select()
        // Walks the view tree recursively and matches only shown TextViews whose text is exactly
        // the given string.
        fun View.showsText(text: String): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(text) })
        // Waits until the main page shows Entrance and the add button is shown before pressing
        // that button.
        waitUntil(20) { tabbed.window.decorView.showsText("Entrance") && tabbed.findViewById<View>(R.id.fab_add)?.isShown == true }
        tabbed.findViewById<View>(R.id.fab_add).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, tabbed.getString(R.string.cameras_adding))
        waitUntil(20) { compose.onAllNodes(row("Building A"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        tap { box("Building A").performClick() }
        // Each toggle is confirmed by the box's state, first on and then off, before the next tap.
        waitUntil { compose.onAllNodes(isOn() and hasTestTag("com.valradex.mobile:id/checkbox") and hasAnyAncestor(row("Building A")), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        tap { box("Building A").performClick() }
        waitUntil { compose.onAllNodes(isOff() and hasTestTag("com.valradex.mobile:id/checkbox") and hasAnyAncestor(row("Building A")), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // Opens the folder, so the rows of its cameras, including Entrance's box, are composed.
        tap { compose.onNodeWithText("Building A").performClick() }
        waitUntil { compose.onAllNodes(row("Entrance"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // Entrance stays checked even though its folder was checked and then unchecked.
        box("Entrance").assertIsOn()
    }
}
