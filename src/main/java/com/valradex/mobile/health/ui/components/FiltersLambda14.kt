/*
 * Captures the apply-button state, the apply and reset handlers, orientation, device idiom and
 * modifier so that a two-argument call can later forward them to a static function on Filters.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.gui.orientation.Orientation

class FiltersLambda14(
    val filters: Filters,
    val state: Filters.ApplyButtonState,
    val onApply: () -> Unit,
    val onReset: () -> Unit,
    val orientation: Orientation,
    val idiom: DeviceIdiom,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 is cast to Composer? and p2 to Int?, so a non-null value of another type throws
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return Filters.`$r8$lambda$qlUFPynFVOrz3lNB8TREx39HHm4`(
            filters,
            state,
            onApply,
            onReset,
            orientation,
            idiom,
            modifier,
            changed,
            changed1,
            p1 as Composer?,
            p2 as Int?
        )
    }
}
