/*
 * Contract for validators: validate checks a string and returns text, and isValid reports the
 * outcome of the last check.
 */
package com.valradex.mobile.Helpers

import android.content.Context

interface IStringValidator{
    fun validate(string: String, context: Context) : String
    fun isValid(): Boolean
}
