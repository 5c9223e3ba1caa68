package com.valradex.mobile.testing

import android.app.Activity
import android.view.View

/** Taps a view once the screen showing it is up. */
fun Activity.tap(id: Int) {
    waitUntil { findViewById<View>(id) != null }
    findViewById<View>(id).performClick()
}
