package com.valradex.mobile.testing

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.valradex.mobile.R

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
    waitUntil { shows("com.valradex.mobile:id/fab_next") }
    compose.onNodeWithTag("com.valradex.mobile:id/fab_next").performClick()
    // Save answers once the positioning screen has its grid; a tap before that is lost.
    waitUntil(20) { activity.findViewById<View?>(R.id.button_save) != null }
    waitUntil(20) {
        activity.findViewById<View?>(R.id.button_save)?.performClick()
        runCatching { waitUntil(2) { activity.findViewById<View?>(R.id.button_save) == null } }.isSuccess
    }
}
