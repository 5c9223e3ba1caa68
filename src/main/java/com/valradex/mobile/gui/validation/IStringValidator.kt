/*
 * validate returns an error message, or "" in the validators shown, and isValid reports the latest
 * outcome.
 */
package com.valradex.mobile.gui.validation

import com.valradex.mobile.core.common.services.LocalizationService

interface IStringValidator {
    fun validate(string: String, localizationService: LocalizationService): String
    fun isValid(): Boolean
}
