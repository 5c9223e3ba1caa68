package com.valradex.mobile.cameras

import androidx.compose.ui.test.hasAnyAncestor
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
}
