/*
 * Draws one label as a Text in the primary design text color and bodyMedium style; the object must
 * be invoked with a RowScope receiver.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors

/**
 * Лямбда для контента RadioButtonRow в CommonRadioOption (Text).
 *
 * Параметры:
 * - text: текст для отображения
 */
internal class CommonRadioOptionContent(
    val text: String
) {
    /**
     * The RowScope receiver is not used in the body, so the Text gets no row weight or alignment.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = text,
            color = colorResource(CoreColors.textPrimaryDesign),
            style = TextStyles.bodyMedium
        )
    }
}
