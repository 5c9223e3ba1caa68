package com.valradex.mobile.health.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// Puts the search text into the field when they differ, with the caret at the end.
fun SearchBarEffect (searchState: State<SearchState>, textFieldValue: MutableState<TextFieldValue>) {
    // Compares only the text, so a matching value leaves the user's caret and selection untouched.
    if (searchState.value.value != textFieldValue.value.text) {
        // copy keeps the field's other properties and moves only the text and caret.
        textFieldValue.value = textFieldValue.value.copy(
            text = searchState.value.value, selection = TextRange(searchState.value.value.length)
        )
    }
}
