/*
 * Keeps one reusable composable lambda that draws an empty box. The box is sized to the default
 * switch icon size, clipped to a circle and given a test tag.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag

object `ComposableSingletons$SwitchKt` {
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -606342360,
        tracked = false,
        block = @Composable {
            // Tests that find the thumb by this exact tag string stop matching if the string
            // changes.
            Box(
                modifier = Modifier
                    .size(SwitchDefaults.IconSize)
                    .clip(CircleShape)
                    .testTag("com.valradex.mobile:id/common_switch_thumb")
            )
        }
    ) as (Composer, Int) -> Unit
}
