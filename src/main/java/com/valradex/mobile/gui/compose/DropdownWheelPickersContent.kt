/*
 * Composable content for a month-and-year picker that keeps its selections as strings and turns
 * them back into a YearMonth. Invoking the instance builds a lowercased, localized month list and
 * a year list from yearRange, seeds both selections from currentYearMonth, and hands them to
 * Calendar.PickersRow. A change to either selection restarts a LaunchedEffect, and so does the
 * first composition. The effect parses the month string with an "LLL" formatter in the same locale
 * and passes the result to onMonthChanged.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import java.time.Month
import java.time.YearMonth
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

internal class DropdownWheelPickersContent(
    private val currentYearMonth: YearMonth,
    private val yearRange: IntRange,
    private val currentLocale: Locale,
    private val onMonthChanged: (YearMonth) -> Unit
) {
    @Composable
    operator fun invoke(
        dropdownMenu: ColumnScope
    ) {
        val months = rememberSaveable {
            (1..12).map {
                Calendar.getShortMonthName(Month.of(it), currentLocale).lowercase(currentLocale)
            }
        }
        // Keyed on currentYearMonth, so a new value from outside resets the selection; being
        // saveable, it also survives configuration changes.
        var selectedMonth by rememberSaveable(currentYearMonth) {
            mutableStateOf(
                Calendar.getShortMonthName(
                    currentYearMonth.month,
                    currentLocale
                ).lowercase(currentLocale)
            )
        }
        // 0-based, matching the order of the months list.
        val selectedMonthIndex = currentYearMonth.month.value - 1
        val years = rememberSaveable {
            yearRange.map {
                it.toString()
            }
        }
        // Clamped into yearRange so the index below stays in range; for example, with range
        // 2015..2025, a year of 2030 becomes 2025 at index 10.
        val coercedYear = currentYearMonth.year.coerceIn(yearRange)
        var selectedYear by rememberSaveable(coercedYear) {
            mutableStateOf(
                coercedYear.toString()
            )
        }
        val selectedYearIndex = coercedYear - yearRange.first

        Calendar.PickersRow(
            selectedMonth,
            {
                selectedMonth = it
            },
            months,
            selectedMonthIndex,
            selectedYear,
            {
                selectedYear = it
            },
            years,
            selectedYearIndex
        )

        // Month names are stored lowercased, so parse them back case-insensitively
        LaunchedEffect(selectedMonth, selectedYear) {
            val month = DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendPattern("LLL")
                .toFormatter(currentLocale)
                .parse(selectedMonth)
                .let {
                    Month.from(it)
                }
            // Year strings come from yearRange, so toInt reads them back to the same number.
            val year = selectedYear.toInt()
            val yearMonth = YearMonth.of(year, month)
            onMonthChanged(yearMonth)
        }
    }
}
