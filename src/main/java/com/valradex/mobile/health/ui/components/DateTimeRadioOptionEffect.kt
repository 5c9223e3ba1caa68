package com.valradex.mobile.health.ui.components

import androidx.compose.runtime.MutableState
import com.valradex.mobile.health.ui.DateTimePickerState

/**
 * Корутинная лямбда DateTimeRadioOption (скрытие пикера при невыборе).
 *
 * Сбрасывает pickerState в Hidden, если пункт не выбран.
 *
 * Параметры:
 * - selected: выбран ли пункт
 * - pickerState: состояние пикера
 */
internal class DateTimeRadioOptionEffect(
    val selected: Boolean,
    val pickerState: MutableState<DateTimePickerState>
) {
    /**
     * This only hides the picker: when selected is true, pickerState is left as it was and no
     * picker is opened here.
     */
    suspend operator fun invoke() {
        if (!selected) pickerState.value = DateTimePickerState.Hidden
    }
}
