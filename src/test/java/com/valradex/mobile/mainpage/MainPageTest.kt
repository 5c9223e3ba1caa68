package com.valradex.mobile.mainpage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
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
class MainPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    private fun View.showsText(text: String): Boolean = when (this) {
        is TextView -> isShown && this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).showsText(text) }
        else -> false
    }

    @Test
    fun cameraFavouritedOnTheCamerasTabShowsOnTheMainTab() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val tabs = tabbed.findViewById<TabLayout>(R.id.sliding_tabs)
        tabs.getTabAt(1)!!.select()
        val row = hasTestTag("com.valradex.mobile:id/tree_item") and hasAnyDescendant(hasText("Server room"))
        val star = compose.onNode(hasTestTag("com.valradex.mobile:id/tree_item_favorite_button") and hasAnyAncestor(row), useUnmergedTree = true)
        waitUntil { compose.onAllNodes(row, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        star.performClick()

        tabs.getTabAt(0)!!.select()
        waitUntil(20) { tabbed.window.decorView.showsText("Server room") }
    }
}
