package com.valradex.mobile.gui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

/** Singleton composable lambdas for the toolbar composables. */
object `ComposableSingletons$ToolbarKt` {
    /**
     * Back navigation icon. All three toolbar icons share mainTextColor, so changing one tint
     * alone makes them mismatch.
     */
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -2008341907,
        tracked = false,
        block = @Composable {
            Icon(
                painter = painterResource(id = CoreIcons.icon20ArrowLeft),
                contentDescription = "back navigation button",
                tint = colorResource(id = CoreColors.mainTextColor)
            )
        }
    ) as (Composer, Int) -> Unit

    /**
     * Menu icon with three vertical dots. Its content description is what screen readers and tests
     * see.
     */
    internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -2042598884,
        tracked = false,
        block = @Composable {
            Icon(
                painter = painterResource(id = CoreIcons.icon20DotsThreeVertical),
                contentDescription = "menu button",
                tint = colorResource(id = CoreColors.mainTextColor)
            )
        }
    ) as (Composer, Int) -> Unit

    /**
     * Search icon. Its key differs from the other two, so each lambda keeps its own identity.
     */
    internal var lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1457746469,
        tracked = false,
        block = @Composable {
            Icon(
                painter = painterResource(id = CoreIcons.icon20Search),
                contentDescription = "search button",
                tint = colorResource(id = CoreColors.mainTextColor)
            )
        }
    ) as (Composer, Int) -> Unit
}
