/*
 * Captures the arguments of a period-option composable, including the selected PeriodOptions, all
 * of its enum entries, a date-time with its formatted strings and three change handlers. Invoking
 * the object with a Composer and an Int forwards every field in order, followed by those two
 * values, to a static function on Filters.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.valradex.mobile.health.ui.PeriodOptions
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale
import kotlin.enums.EnumEntries

/**
 * All fields are fixed at construction, so each invocation passes the same values; changed and
 * changed1 are forwarded unchanged.
 */
class FiltersLambda23(
    val filters: Filters,
    val modifier: Modifier,
    val options: PeriodOptions,
    val time: LocalDateTime,
    val entries: EnumEntries<PeriodOptions>,
    val dateStr: String,
    val timeStr: String,
    val selected: Boolean,
    val locale: Locale,
    val onDateChanged: (LocalDate) -> Unit,
    val onTimeChanged: (LocalTime) -> Unit,
    val onPeriodChanged: (PeriodOptions) -> Unit,
    val changed: Int,
    val changed1: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Wrong non-null argument types make the casts throw ClassCastException; the target's result
     * is returned as is.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return Filters.`$r8$lambda$832xxBhqt_FpAuhKJ6fYay6ZwNI`(
            filters,
            modifier,
            options,
            time,
            entries,
            dateStr,
            timeStr,
            selected,
            locale,
            onDateChanged,
            onTimeChanged,
            onPeriodChanged,
            changed,
            changed1,
            p1 as Composer?,
            p2 as Int?
        )
    }
}
