package com.valradex.mobile.gui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDate
import java.time.Month
import java.util.Locale

/**
 * Equal weights split the row evenly between the month and year wheels.
 */
private const val monthsPickerWeight = 1f
private const val yearsPickerWeight = 1f
private const val pickerTextPaddingDp = 8
private const val circleSize = 26
private const val borderWidth = 1
private const val dropdownMenuWidth = 200
private const val dotSize = 6
private const val dotPaddingTop = 4
private const val dotPaddingBottom = 6


/**
 * The repeated April 25 collapses to one set entry; LocalDate.now() makes another entry depend on
 * the render day.
 */
@Preview
@Composable
private fun EventCalendarPreview() {
    Calendar.ContentCalendar(
        Locale.getDefault(),
        selectedDate = LocalDate.of(2025, Month.APRIL, 25),
        currentDate = LocalDate.of(2025, Month.APRIL, 26),
        eventedDates = setOf(
            LocalDate.now(),
            LocalDate.of(2025, Month.APRIL, 25),
            LocalDate.of(2025, Month.APRIL, 25)),
    )
}
