/*
 * A function object usable as a click callback; it reads the shared text state only when invoked.
 */
package com.valradex.mobile.gui.compose.dialogs

import androidx.compose.runtime.MutableState

/**
 * Passes the trimmed dialog text to [confirmCallback].
 */
private class ConfirmTextHandler(
    private val confirmCallback: (String) -> Unit,
    private val textState: MutableState<String>
) :
    () -> Unit {
    override fun invoke() {
        // Trimming turns "  ab " into "ab", and input of only whitespace into an empty string.
        confirmCallback(textState.value.trim())
    }
}
