/*
 * Revalidates a field's text on each change and sets or clears the TextInputLayout error from the
 * validator's result.
 */
package com.valradex.mobile.gui.validation

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.core.common.services.LocalizationService

class InputFieldTextWatcher(
    private var textInputLayout: TextInputLayout,
    private var stringValidator: IStringValidator,
    private var invalidStringHint: String,
    private var localizationService: LocalizationService
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The message that validate returns is discarded. Only isValid decides, and the error
        // shown is always invalidStringHint rather than the validator's text.
        stringValidator.validate(s.toString(), localizationService)
        if (!stringValidator.isValid()) textInputLayout.error = invalidStringHint
        else textInputLayout.error = ""
    }

}
