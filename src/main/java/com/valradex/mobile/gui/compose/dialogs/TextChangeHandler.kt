package com.valradex.mobile.gui.compose.dialogs

import androidx.compose.runtime.MutableState

/**
 * Stores the entered value in the dialog's text [MutableState].
 */
private class TextChangeHandler(private val textState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        // The value is stored untrimmed. ConfirmTextHandler trims it on confirm.
        textState.value = value
    }
}
