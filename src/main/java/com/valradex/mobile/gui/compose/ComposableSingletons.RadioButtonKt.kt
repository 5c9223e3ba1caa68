/*
 * Keeps one reusable composable lambda that runs in a RowScope, ignores that scope and shows a
 * fixed, long, repeated line of text.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$RadioButtonKt` {
    /**
     * The RowScope argument comes first, ahead of the Composer and Int, so this fits a row-content
     * slot.
     */
    internal var lambda_1: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        key = -1388040540,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(
                text = "test test test test test test test test test test test test test test test test"
            )
        }
    ) as (RowScope, Composer, Int) -> Unit
}
