/*
 * Checks text against Patterns.EMAIL_ADDRESS, stores the outcome for isValid, then notifies the
 * controller.
 */
package com.valradex.mobile.gui.validation

import android.util.Patterns
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.resources.CoreStrings

class EmailValidator(private val validationController: IValidationController, private val allowEmptyEmail:Boolean = false) :
    IStringValidator {

    private var lastValidValue = false

    override fun validate(string: String, localizationService: LocalizationService): String {
        // && binds tighter than ||, so "" passes only when allowEmptyEmail is true, while any
        // other non-matching text fails regardless of that flag.
        lastValidValue = Patterns.EMAIL_ADDRESS.matcher(string).matches() || allowEmptyEmail && string.isEmpty()
        validationController.processValidation()
        return if (!lastValidValue) {
            localizationService.getLocalizedString(CoreStrings.incorrectEmail)
        } else {
            ""
        }
    }

    override fun isValid(): Boolean {
        return lastValidValue
    }
}
