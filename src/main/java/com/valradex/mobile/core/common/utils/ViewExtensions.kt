/*
 * Adds a setString extension that assigns a String as a TextView's text.
 */
package com.valradex.mobile.core.common.utils

import android.widget.TextView

fun TextView.setString(string: String) {
    text = string
}
