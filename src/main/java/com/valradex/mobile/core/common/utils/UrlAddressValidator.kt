/*
 * Accepts a string only if it fully matches Android's web URL pattern and starts with an http or
 * https scheme.
 */
package com.valradex.mobile.core.common.utils

import android.util.Patterns
import java.util.regex.Matcher
import java.util.regex.Pattern

object UrlAddressValidator {
    fun isValid(string: String): Boolean {

        val pattern: Pattern = Patterns.WEB_URL
        val matcher: Matcher = pattern.matcher(string)

        val isValidWebUrl = matcher.matches()
        // A bare domain such as example.com matches the pattern but is rejected here, because it
        // has no scheme.
        val isHttps = string.startsWith("https://") || string.startsWith("http://")

        return isValidWebUrl && isHttps
    }
}
