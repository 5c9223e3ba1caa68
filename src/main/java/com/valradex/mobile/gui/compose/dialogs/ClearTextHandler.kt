/*
 * A function object usable as a click callback; invoking it empties the shared text state.
 */
package com.valradex.mobile.gui.compose.dialogs

import androidx.compose.runtime.MutableState

/**
 * Clears the dialog's text [MutableState].
 */
private class ClearTextHandler(private val textState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        textState.value = ""
    }
}
