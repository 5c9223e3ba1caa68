package com.valradex.mobile.testing

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick

/** Taps a view once the screen showing it is up. */
fun Activity.tap(id: Int) {
    waitUntil { findViewById<View>(id) != null }
    findViewById<View>(id).performClick()
}

/** Taps the node showing [text] until [condition] holds (a tap during a tree's cross-fade is lost). */
fun tapUntil(compose: ComposeTestRule, text: String, condition: () -> Boolean) = retryUntil(30, 5, {
    if (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()) compose.onAllNodes(hasText(text)).onFirst().performClick()
}, condition)
