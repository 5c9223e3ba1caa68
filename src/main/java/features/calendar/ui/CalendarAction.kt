/*
 * Lists every event the calendar bottom sheet sends to its view model's handleAction. Some events
 * come from the sheet's LaunchedEffects when its inputs change, and the rest come from taps on
 * tabs, dates, months and the pickers. Each variant carries only the value it changes.
 */
package features.calendar.ui

import features.calendar.domain.CalendarTab
import features.calendar.domain.ContentDaysProvider
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth

sealed interface CalendarAction {
    /**
     * The provider is nullable, and a null value is forwarded exactly as the sheet received it.
     */
    data class SetContentDaysProvider(val contentDaysProvider: ContentDaysProvider?) : CalendarAction
    data class UpdateTab(val tab: CalendarTab) : CalendarAction
    data class UpdateDate(val date: LocalDate) : CalendarAction
    data class UpdateCurrentMonth(val yearMonth: YearMonth) : CalendarAction
    data class UpdateTime(val time: LocalTime) : CalendarAction
    data class UpdateDuration(val duration: Duration) : CalendarAction
    data class SetCurrentDateTime(val dateTime: LocalDateTime) : CalendarAction
    data class InitializeAvailableTabs(val availableTabs: List<CalendarTab>) : CalendarAction
    /**
     * Start and end travel in one action. The sheet sends it only when it is given an endDateTime.
     */
    data class UpdateDateTimeFromPast(val startDateTime: LocalDateTime, val endDateTime: LocalDateTime) : CalendarAction
}
