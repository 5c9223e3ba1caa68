package com.valradex.mobile.health.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors

/**
 * Лямбда для контента (Text + DateTimeButtons) в AdaptiveDateTimeRow.
 *
 * Содержит Row с Text и DateTimeButtons.
 *
 * Параметры:
 * - text: текст для отображения
 * - selected: выбран ли пункт
 * - dateStr: отформатированная строка даты
 * - timeStr: отформатированная строка времени
 * - shouldShowIcons: показывать ли иконки на кнопках
 * - onDateClick: обработчик клика на дату
 * - onTimeClick: обработчик клика на время
 */
internal class AdaptiveDateTimeRowContentPlaceable(
    val text: String,
    val selected: Boolean,
    val dateStr: String,
    val timeStr: String,
    val shouldShowIcons: Boolean,
    val onDateClick: () -> Unit,
    val onTimeClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Text and buttons share one full-width row, centred vertically so a taller label stays
        // aligned with the buttons.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // weight(1f) gives the text only the space left after the buttons are measured, so a
            // long label wraps instead of pushing the buttons out of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = text,
                color = colorResource(CoreColors.textPrimaryDesign),
                style = TextStyles.bodyMedium
            )
            // Icons here depend on shouldShowIcons, so this row can show plain buttons.
            Filters.DateTimeButtons(
                selected = selected,
                dateStr = dateStr,
                timeStr = timeStr,
                shouldShowIcons = shouldShowIcons,
                onDateClick = onDateClick,
                onTimeClick = onTimeClick
            )
        }
    }
}
