/*
 * Tracks which picker is shown: none, the date picker or the time picker.
 */
package com.valradex.mobile.health.ui

enum class DateTimePickerState {

    Hidden,
    Date,
    Time
}
