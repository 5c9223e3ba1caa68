/*
 * Applies an integer value and returns the resulting time, or null.
 */
package com.valradex.mobile.Archive

import java.time.LocalDateTime

interface IPartialTimeSelector {
    fun setTime(newValue: Int): LocalDateTime?
}
