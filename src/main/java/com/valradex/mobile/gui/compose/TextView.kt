/*
 * Holds composable text helpers that draw through Material 3 Text with the app's shared colors and
 * text styles.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors

object TextView {

    /**
     * One line of small text for list items.
     */
    @Composable
    fun Caption1ListItem(text: String) {
        // The color is read from a resource, so it follows the current configuration.
        Text(
            text = text,
            color = colorResource(CoreColors.mainTextColor),
            style = TextStyles.bodySmall,
        )
    }
}
