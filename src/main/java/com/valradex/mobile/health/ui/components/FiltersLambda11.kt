/*
 * Packs the arguments of a date-time filter composable into an object that can be called later as
 * a two-argument function. Invoking it forwards every stored field in order, followed by a
 * Composer and an Int, to a static function on Filters and returns its result.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.valradex.mobile.health.domain.models.EventsLogFilterInfo
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale

/**
 * All fields are fixed at construction; changed, changed1 and changed2 are forwarded as they
 * stand.
 */
class FiltersLambda11(
    val filters: Filters,
    val filter: EventsLogFilterInfo.DateTimeFilter,
    val time: LocalDateTime,
    val dateStr: String,
    val timeStr: String,
    val selected: Boolean,
    val locale: Locale,
    val onDateChanged: (LocalDate) -> Unit,
    val onTimeChanged: (LocalTime) -> Unit,
    val onFilterChanged: (EventsLogFilterInfo.DateTimeFilter) -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a Composer and p2 an Int, or null; any other non-null type throws
     * ClassCastException before the call.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return Filters.`$r8$lambda$Aq_3rlnprFG0tfYUASpeldtWNp8`(
            filters,
            filter,
            time,
            dateStr,
            timeStr,
            selected,
            locale,
            onDateChanged,
            onTimeChanged,
            onFilterChanged,
            modifier,
            changed,
            changed1,
            changed2,
            p1 as Composer?,
            p2 as Int?
        )
    }
}
