/*
 * Dagger assisted factory that builds a DateTimePicker from a maximum date-time, a selected
 * date-time and a context, injecting its other dependencies.
 */
package com.valradex.mobile.Archive

import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import java.time.LocalDateTime

@AssistedFactory
interface DateTimePickerFactory {
    fun createDateTimePicker(
        @Assisted("maxDateTime") maxDateTime: LocalDateTime,
        @Assisted("selectedDateTime") selectedDateTime: LocalDateTime,
        @Assisted guiContext: Context
    ): DateTimePicker
}
