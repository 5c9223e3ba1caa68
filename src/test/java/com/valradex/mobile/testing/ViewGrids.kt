package com.valradex.mobile.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.viewgrids.ui.ViewGridsFragment
import com.valradex.mobile.viewgrids.ui.ViewGridsViewModelState
import kotlinx.coroutines.runBlocking

private fun FragmentManager.viewGrids() = all().filterIsInstance<ViewGridsFragment>().firstOrNull()

/**
 * Opens the View grids tab once its first load has ended, as a user waits for it: the tree fetched and the list
 * shown. A tap while the first folder is still loading may be undone by a level of that load arriving after it.
 */
fun openViewGridsTab(compose: ComposeTestRule, tabbed: TabbedActivity) {
    tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(2)!!.select()
    waitUntil(60) {
        tabbed.supportFragmentManager.viewGrids()?.viewModel?.flowState?.value is ViewGridsViewModelState.Viewing &&
            compose.onAllNodes(hasText("My view grids")).fetchSemanticsNodes().isNotEmpty()
    }
    runBlocking { tabbed.supportFragmentManager.viewGrids()!!.viewModel.viewGridsTreeFetcher.await() }
    settle()
}

/**
 * Makes a view grid [name] in the folder open in the View grids tab, as a user does: the add button, "New view grid",
 * its name, the cameras of [cameraFolder] ticked, Next, then Save on the positioning screen.
 */
fun createViewGrid(compose: ComposeTestRule, activity: Activity, name: String, cameraFolder: String) {
    fun shows(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()
    compose.onNodeWithTag("com.valradex.mobile:id/fab_add").performClick()
    waitUntil { compose.onAllNodes(hasText("New view grid")).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("New view grid").performClick()
    waitUntil { shows("com.valradex.mobile:id/edit_dialog") }
    compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("com.valradex.mobile:id/edit_dialog"))).performTextReplacement(name)
    compose.onNodeWithText("OK").performClick()
    val box = isToggleable() and hasAnyAncestor(hasTestTag("com.valradex.mobile:id/tree_item") and hasAnyDescendant(hasText(cameraFolder)))
    waitUntil(20) { compose.onAllNodes(box, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    compose.onNode(box, useUnmergedTree = true).performClick()
    // Next hands on the cameras ticked so far: it waits until the tick has come back from the selection.
    waitUntil { compose.onAllNodes(box and isOn(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    waitUntil { shows("com.valradex.mobile:id/fab_next") }
    compose.onNodeWithTag("com.valradex.mobile:id/fab_next").performClick()
    // Save answers once the positioning screen has its grid; a tap before that is lost.
    waitUntil(20) { activity.findViewById<View?>(R.id.button_save) != null }
    retryUntil(20, 2, { activity.findViewById<View?>(R.id.button_save)?.performClick() }) {
        activity.findViewById<View?>(R.id.button_save) == null
    }
}

/** The shown views of [id] below this one, in their order on the screen. */
fun View.all(id: Int): List<View> =
    (if (this.id == id && isShown) listOf(this) else emptyList()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(id) } } ?: emptyList())

/** The camera names of the shown multipicture cells, in their order on the screen. */
fun View.cellNames(): List<String> = all(R.id.channel_name).map { (it as TextView).text.toString() }
