/*
 * Holds the same set of fields as FiltersLambda23, but its invocation forwards them to a different
 * static function on Filters. The stored values, followed by a Composer and an Int, are passed in
 * constructor order.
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
 * entries holds every PeriodOptions value next to the selected options, so the target can build
 * one choice per entry.
 */
class FiltersLambda29(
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
     * p1 must be a Composer and p2 an Int, or null; any other non-null type throws
     * ClassCastException before anything is forwarded.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return Filters.`$r8$lambda$XeyKjPjN_sc_uj1fHMIvkydbwDM`(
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
