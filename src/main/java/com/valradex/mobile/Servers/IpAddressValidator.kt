/*
 * Checks a host string, accepting either a web URL or an IP address, and returns a localized
 * warning or an empty string. Each validate call stores its verdict before notifying the
 * validation controller, so anything the controller reads through isValid already sees the new
 * result.
 */
package com.valradex.mobile.Servers

import android.util.Patterns
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.validation.IStringValidator
import com.valradex.mobile.gui.validation.IValidationController
import inet.ipaddr.IPAddressString

class IpAddressValidator(
    private val validationController: IValidationController,
) : IStringValidator {
    /**
     * Starts true, so isValid reports valid before any validate call.
     */
    private var _lastValidValue = true

    override fun isValid(): Boolean = _lastValidValue

    override fun validate(string: String, localizationService: LocalizationService): String {
        return when {
            string.isEmpty() -> {
                _lastValidValue = false
                validationController.processValidation()
                localizationService.getLocalizedString(CoreStrings.stringCannotBeEmptyWarning)
            }

            // Rejected only when both the URL pattern and the IP parser refuse it.
            !Patterns.WEB_URL.matcher(string).matches() && !IPAddressString(string).isIPAddress -> {
                _lastValidValue = false
                validationController.processValidation()
                localizationService.getLocalizedString(R.string.string_warning)
            }

            else -> {
                _lastValidValue = true
                validationController.processValidation()
                ""
            }
        }
    }
}
