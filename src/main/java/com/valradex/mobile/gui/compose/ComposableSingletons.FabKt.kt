/*
 * Keeps one reusable composable lambda that shows the pulsing bars icon, built from default
 * PulsingBarsIconParams, so the content is created once rather than on each call.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$FabKt` {
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1102801945,
        tracked = false,
        block = @Composable {
            AnimatedContent.PulsingBarsIcon(AnimatedContent.PulsingBarsIconParams())
        }
    ) as (Composer, Int) -> Unit
}
