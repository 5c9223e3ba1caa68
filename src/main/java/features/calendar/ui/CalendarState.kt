/*
 * An immutable snapshot of the sheet's UI state, emitted by the view model and read by every
 * composable in the sheet.
 */
package features.calendar.ui

import features.calendar.domain.CalendarTab
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth

/**
 * Five minutes, the initial duration before the user picks one.
 */
private val defaultDuration = Duration.ofMinutes(5L)

/**
 * isAmPm has no default, so every instance must say whether time is shown in 12-hour form.
 */
data class CalendarState(
    val isAmPm: Boolean,
    val selectedTab: CalendarTab = CalendarTab.DATE,
    val selectedDate: LocalDate? = null,
    val selectedTime: LocalTime? = null,
    val currentYearMonth: YearMonth = YearMonth.now(),
    val contentDates: Set<LocalDate> = emptySet(),
    val duration: Duration = defaultDuration,
)
