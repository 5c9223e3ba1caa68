/*
 * Accepts a password of at least six characters that contains an uppercase letter A-Z and a digit,
 * stores the result for isValid and notifies the controller after every call.
 */
package com.valradex.mobile.gui.validation

import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.services.LocalizationService
import kotlin.text.Regex

class AccountPasswordValidator(private val validationController: IValidationController) :
    IStringValidator {

    private var lastValidValue = false

    override fun validate(string: String, localizationService: LocalizationService): String {
        if (string.length < 6){
            lastValidValue = false
            validationController.processValidation()
            return localizationService.getLocalizedString(R.string.error_password_account)
        }
        // Both lookaheads must hold from one start position, so "abc123" fails for lack of A-Z
        // while "Abc123" passes.
        if (!Regex("(?=(?:.*[A-Z])+)(?=(?:.*\\d)+)").containsMatchIn(string)){
            lastValidValue = false
            validationController.processValidation()
            return localizationService.getLocalizedString(R.string.error_password_account)
        }
        lastValidValue = true
        validationController.processValidation()
        return ""
    }

    override fun isValid(): Boolean {
        return lastValidValue
    }
}
