package com.valradex.mobile.health.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the row's inputs and exposes them as a RowScope lambda. The values are captured when the
 * object is built, so a changed date, time or selection needs a new instance.
 */
internal class DateTimeRadioRowContent(
    private val text: String,
    private val dateStr: String,
    private val timeStr: String,
    private val selected: Boolean,
    private val onDateClick: () -> Unit,
    private val onTimeClick: () -> Unit
) {
    // Row content of the date/time radio option: the date and time pickers laid out to the full width
    val content: @Composable RowScope.() -> Unit = {
        Filters.AdaptiveDateTimeRow(
            text = text,
            selectedDate = dateStr,
            selectedTime = timeStr,
            selected = selected,
            onDateClick = onDateClick,
            onTimeClick = onTimeClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
