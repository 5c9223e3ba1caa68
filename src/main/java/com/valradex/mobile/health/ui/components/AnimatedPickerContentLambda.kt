/*
 * Chooses which picker to draw for the current DateTimePickerState: a month calendar for Date, a
 * time picker for Time, and nothing for Hidden. Both pickers read from the single stored dateTime
 * and report user edits only through the stored callbacks. Because every field is a val, the shown
 * value changes only when a new instance with a new dateTime is invoked.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valradex.mobile.gui.compose.Calendar
import com.valradex.mobile.gui.compose.Picker
import com.valradex.mobile.health.ui.DateTimePickerState
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.util.Locale

/**
 * Лямбда для контента AnimatedContent в AnimatedPickerContent (выбор Calendar/TimePicker).
 *
 * Определяет, какой пикер показывать (Date или Time).
 *
 * Параметры:
 * - dateTime: LocalDateTime для отображения в пикерах
 * - currentLocale: текущая локаль
 * - onDateChanged: обработчик изменения даты
 * - onTimeChanged: обработчик изменения времени
 * - isAmPmFormat: использует ли формат AM/PM
 */
internal class AnimatedPickerContentLambda(
    val dateTime: LocalDateTime,
    val currentLocale: Locale,
    val onDateChanged: (LocalDate) -> Unit,
    val onTimeChanged: (LocalTime) -> Unit,
    val isAmPmFormat: Boolean
) {
    /**
     * The AnimatedContentScope receiver is not used in the body, so the call must run inside that
     * scope even though no animation members are touched here.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(currentState: DateTimePickerState) {
        when (currentState) {
            // YearMonth.from keeps only the year and month, so any time of day lands on the same
            // calendar page, and the selected day is the date part alone; width is capped at 400
            // dp.
            DateTimePickerState.Date -> Calendar.ContentCalendar(
                currentLocale = currentLocale,
                month = YearMonth.from(dateTime),
                selectedDate = dateTime.toLocalDate(),
                onDateClick = onDateChanged,
                modifier = Modifier.widthIn(max = 400.dp)
            )
            DateTimePickerState.Time -> {
                // Seconds are never shown, the 12-hour mode follows isAmPmFormat, and picker and
                // indicator styling comes from the shared Filters values.
                Picker.TimePicker(
                    selectedTime = dateTime.toLocalTime(),
                    onTimeChanged = onTimeChanged,
                    pickerParams = Filters.pickerParams,
                    indicatorParams = Filters.indicatorParams,
                    is12Hour = isAmPmFormat,
                    showSeconds = false,
                    modifier = Modifier.widthIn(max = 400.dp)
                )
            }

            // Hidden emits nothing, so this state produces empty content.
            DateTimePickerState.Hidden -> Unit
        }
    }
}
