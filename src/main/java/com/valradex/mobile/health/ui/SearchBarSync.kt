/*
 * Pushes the view model's search text into the text field when the two differ and places the caret
 * after the last character.
 */
package com.valradex.mobile.health.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal fun FiltersFragment.searchBarSync(
    searchStateDelegate: State<SearchState>,
    textFieldValueDelegate: MutableState<TextFieldValue>,
) {
    // Skipped when the texts match, so normal typing keeps its selection. Example: the field holds
    // "cam" and the search becomes "camera", so the text is replaced and the caret lands at 6.
    if (searchStateDelegate.value.value != textFieldValueDelegate.value.text) {
        textFieldValueDelegate.value = textFieldValueDelegate.value.copy(
            text = searchStateDelegate.value.value,
            selection = TextRange(searchStateDelegate.value.value.length)
        )
    }
}
