/*
 * Captures fourteen values, including a nullable preview state and three Ints. When called, it
 * passes them with a Composer and an Int to a static TreeCamera function and returns that
 * function's result.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/* synthetic class */
class TreeCameraExternalSyntheticLambda7(
    val `f$0`: TreeCamera,
    val `f$1`: Modifier,
    val `f$2`: String,
    val `f$3`: Boolean,
    val `f$4`: Boolean,
    val `f$5`: List<*>,
    val `f$6`: TreeCamera.PreviewState?,
    val `f$7`: () -> Unit,
    val `f$8`: () -> Unit,
    val `f$9`: () -> Unit,
    val `f$10`: (Boolean) -> Unit,
    val `f$11`: Int,
    val `f$12`: Int,
    val `f$13`: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // An argument of the wrong type makes these casts throw ClassCastException.
        return TreeCamera.`$r8$lambda$n7MYLm2ofJypndXO_duTRUjWUxQ`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, p0 as Composer, p1 as Int)
    }
}
