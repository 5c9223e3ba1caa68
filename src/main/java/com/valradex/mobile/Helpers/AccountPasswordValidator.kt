/*
 * Checks a password against the length and content rules, stores the verdict for isValid, and
 * notifies the validation controller on every call. It returns an empty string when the password
 * is accepted and a localized error otherwise.
 */
package com.valradex.mobile.Helpers

import com.valradex.mobile.R
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.validation.IStringValidator
import com.valradex.mobile.gui.validation.IValidationController

class AccountPasswordValidator(private val validationController: IValidationController) :
    IStringValidator {

    /**
     * Starts false, so isValid reports invalid until validate has accepted a password.
     */
    private var lastValidValue: Boolean = false

    override fun validate(string: String, localizationService: LocalizationService): String {
        // Requires at least six characters, one uppercase Latin letter and one digit
        return if (string.length < 6) {
            lastValidValue = false
            validationController.processValidation()
            localizationService.getLocalizedString(R.string.error_password_account)
        } else if ("(?=(?:.*[A-Z])+)(?=(?:.*\\d)+)".toRegex().containsMatchIn(string)) {
            lastValidValue = true
            validationController.processValidation()
            ""
        } else {
            lastValidValue = false
            validationController.processValidation()
            localizationService.getLocalizedString(R.string.error_password_account)
        }
    }

    override fun isValid(): Boolean {
        return lastValidValue
    }
}
