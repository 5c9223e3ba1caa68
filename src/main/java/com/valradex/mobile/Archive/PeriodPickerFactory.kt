/*
 * Dagger assisted factory for PeriodPicker: takes the maximum, start and end date-times, the
 * period-limit flag and a context, and injects the remaining dependencies.
 */
package com.valradex.mobile.Archive

import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import java.time.LocalDateTime

@AssistedFactory
interface PeriodPickerFactory {
    fun createPeriodPicker(
        @Assisted("maxDateTime") maxDateTime: LocalDateTime,
        @Assisted("startDateTime") startDateTime: LocalDateTime,
        @Assisted("endDateTime") endDateTime: LocalDateTime,
        isPeriodLimited: Boolean,
        @Assisted guiContext: Context
    ): PeriodPicker
}
