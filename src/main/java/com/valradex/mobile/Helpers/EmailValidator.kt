/*
 * Checks a string against Android's email address pattern, keeps the result for isValid, and
 * notifies the validation controller after every check.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import android.util.Patterns
import com.valradex.mobile.R
import com.valradex.mobile.gui.validation.IValidationController

class EmailValidator(private val validationController: IValidationController) : IStringValidator {

    private var lastValidValue = false

    /**
     * Returns an empty string when the email is valid and the localized error otherwise. The flag
     * is set before processValidation, so the controller sees the new result.
     */
    override fun validate(email: String,context:Context): String {
        return if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            lastValidValue = false
            validationController.processValidation()
            context.getString(R.string.incorrect_email)
        }
        else{
            lastValidValue=true
            validationController.processValidation()
            ""
        }
    }

    override fun isValid(): Boolean {
        return lastValidValue
    }
}
