/*
 * Holds date and time strings, a selection flag and two click handlers, and renders them as
 * Filters.DateTimeButtons when the object is invoked as a composable.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.runtime.Composable

// Лямбда для кнопок даты/времени с иконками в AdaptiveDateTimeRow
internal class AdaptiveDateTimeRowButtonsWithIcons(
    val selected: Boolean,
    val dateStr: String,
    val timeStr: String,
    val onDateClick: () -> Unit,
    val onTimeClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // shouldShowIcons is fixed to true here; every other argument is passed through unchanged.
        Filters.DateTimeButtons(
            selected = selected,
            dateStr = dateStr,
            timeStr = timeStr,
            shouldShowIcons = true,
            onDateClick = onDateClick,
            onTimeClick = onTimeClick
        )
    }
}
