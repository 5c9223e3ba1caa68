/*
 * Rejects only zero-length text, storing the outcome and notifying the controller on each call.
 */
package com.valradex.mobile.gui.validation

import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.resources.CoreStrings

class EmptyStringValidator(private val validationController: IValidationController) :
    IStringValidator {

    private var lastValidValue = false

    override fun isValid(): Boolean {
        return lastValidValue
    }

    override fun validate(string: String, localizationService: LocalizationService): String {
        // No trimming is done, so " " counts as non-empty and passes.
        return if (string.isEmpty()) {
            lastValidValue = false
            // The flag is set before notifying, so a controller that calls isValid sees the new
            // result.
            validationController.processValidation()
            localizationService.getLocalizedString(CoreStrings.stringCannotBeEmptyWarning)
        } else {
            lastValidValue = true
            validationController.processValidation()
            ""
        }
    }
}
