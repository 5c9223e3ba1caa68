/*
 * Rejects empty input. validate records whether the string has any characters, notifies the
 * validation controller, and returns an error message or an empty string.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import com.valradex.mobile.R
import com.valradex.mobile.gui.validation.IValidationController

class EmptyStringValidator(private val validationController: IValidationController) : IStringValidator {

    /**
     * Stays false until the first validate call, so isValid reports invalid for input that was
     * never checked.
     */
    private var lastValidValue = false

    override fun isValid(): Boolean {
        return lastValidValue
    }

    override fun validate(string: String, context: Context): String {
        return if (string.isEmpty()) {
            lastValidValue = false
            validationController.processValidation()
            context.getString(R.string.string_empty_warning)
        }
        else{
            lastValidValue=true
            validationController.processValidation()
            ""
        }
    }
}
