/*
 * Revalidates an input field on every text change and shows a hint as the TextInputLayout error
 * while the text is invalid.
 */
package com.valradex.mobile.Feedback

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.Helpers.IStringValidator

class FeedbackInputFieldTextWatcher(
    private var textInputLayout: TextInputLayout,
    private var stringValidator: IStringValidator,
    private var invalidStringHint: String,
    private var context: Context
) : TextWatcher {
    /**
     * Only onTextChanged does any work; the before and after callbacks are empty.
     */
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // The validator keeps its result as state, so validate must run before isValid reads that
        // result for the new text.
        stringValidator.validate(s.toString(), context)
        if (!stringValidator.isValid()) {
            textInputLayout.error = invalidStringHint
        } else {
            textInputLayout.error = ""
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
