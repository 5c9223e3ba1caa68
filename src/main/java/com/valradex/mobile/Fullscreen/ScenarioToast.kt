/*
 * Shows a message as a short toast using the fragment's current context.
 */
package com.valradex.mobile.Fullscreen

import android.widget.Toast

internal fun FullscreenFragment.showScenarioMessage(message: String) {
    Toast.makeText(
        context,
        message,
        Toast.LENGTH_SHORT
    )
        .show()
}
