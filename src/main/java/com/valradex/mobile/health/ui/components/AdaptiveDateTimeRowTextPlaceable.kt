/*
 * Renders one stored string as a Text in the primary design text color and bodyMedium style when
 * the object is invoked as a composable.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors

// Лямбда с текстом для AdaptiveDateTimeRow
internal class AdaptiveDateTimeRowTextPlaceable(
    val text: String
) {
    @Composable
    operator fun invoke() {
        // No modifier is given, so the Text takes only the space its content needs.
        Text(
            text = text,
            color = colorResource(CoreColors.textPrimaryDesign),
            style = TextStyles.bodyMedium
        )
    }
}
