/*
 * Holds two composable lambdas that are each built once and reused. They draw a caret icon
 * pointing left or right, both with the same neutral black tint. Callers run them by passing a
 * Composer and an Int.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

object `ComposableSingletons$CalendarKt` {
    /**
     * Left caret. It captures nothing, so one instance serves every call, and its key gives it a
     * fixed identity in the composition.
     */
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 204104616,
        tracked = false,
        block = @Composable {
            Icon(
                painter = painterResource(id = CoreIcons.icon20CaretLeft),
                contentDescription = "left",
                tint = colorResource(id = CoreColors.neutralBlackDesign)
            )
        }
    ) as (Composer, Int) -> Unit

    /**
     * Same as lambda_1 but with the right caret and its own key.
     */
    internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1416662703,
        tracked = false,
        block = @Composable {
            Icon(
                painter = painterResource(id = CoreIcons.icon20CaretRight),
                contentDescription = "right",
                tint = colorResource(id = CoreColors.neutralBlackDesign)
            )
        }
    ) as (Composer, Int) -> Unit
}
