/*
 * Validates an input field whenever its focus changes and shows the validator's result as the
 * layout's error. Gaining focus on an empty field skips validation, so a fresh field is not
 * flagged.
 */
package com.valradex.mobile.gui.listener

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.validation.IStringValidator

class CustomOnFocusChangeListener(
    private val textInputLayout: TextInputLayout,
    private val editText: EditText,
    private val stringValidator: IStringValidator,
    private val localizationService: LocalizationService,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, focused: Boolean) {
        if (focused) {
            if (editText.text == null || editText.text.length == 0) {
                // Only an empty field that is gaining focus stops here.
                textInputLayout.error = ""
                return
            }
        }

        // Losing focus always validates, even an empty field.
        val text = editText.text.toString()
        val error = stringValidator.validate(
            string = text,
            localizationService = localizationService
        )
        // The validator's result is assigned unchanged as the error.
        textInputLayout.error = error
    }
}
