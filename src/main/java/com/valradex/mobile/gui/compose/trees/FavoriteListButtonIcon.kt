/*
 * Draws the star for the list favorite button, with the art chosen by isActive and the tint taken
 * from TreeComponents according to enabled.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valradex.mobile.gui.resources.CoreIcons

internal class FavoriteListButtonIcon(
    private val isActive: Boolean,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(
                if (isActive) CoreIcons.icon20StarFilled else CoreIcons.icon20Star
            ),
            contentDescription = "favorite button",
            tint = TreeComponents.getIconColor(enabled)
        )
    }
}
