package com.valradex.mobile.gui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

object `ComposableSingletons$TextFieldKt` {
    /**
     * Clear-input icon tinted textPrimaryDesign. Accessibility services announce the content
     * description, so update it if the icon's meaning changes.
     */
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -97144685,
        tracked = false,
        block = @Composable {
            Icon(
                painter = painterResource(id = CoreIcons.crossSmall),
                contentDescription = "clear text input",
                tint = colorResource(id = CoreColors.textPrimaryDesign)
            )
        }
    ) as (Composer, Int) -> Unit
}
