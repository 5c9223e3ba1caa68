package com.valradex.mobile.cameras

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
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CamerasTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listsTheServersFoldersAndCamerasAndSearchNarrowsThem() {
        val tabbed = connectToStub(launchApp().get(), stub)
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)!!.select()
        waitUntil { shows("Building A") && shows("Outdoor") && shows("Server room") }

        compose.onNodeWithText("Building A").performClick()
        waitUntil { shows("Entrance") && shows("Lobby") }

        compose.onNodeWithTag("com.valradex.mobile:id/toolbar_search").performClick()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("com.valradex.mobile:id/toolbar_search_bar"))).performTextInput("gat")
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
        val iconPx = 48 * tabbed.resources.displayMetrics.density
        compose.onNodeWithTag("com.valradex.mobile:id/tree_navigation_panel_mode_button_tiles").performClick()
        waitUntil(20) { compose.onAllNodes(preview, useUnmergedTree = true).fetchSemanticsNodes().any { it.size.width > iconPx } }

        compose.onNodeWithTag("com.valradex.mobile:id/tree_navigation_panel_mode_button_list").performClick()
        waitUntil { compose.onAllNodes(preview, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() && shows("Server room") }
    }
}
