/*
 * Draws the X icon for a remove action, tinted by TreeComponents.getIconColor according to
 * enabled; it renders only the icon and handles no clicks itself.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valradex.mobile.gui.resources.CoreIcons

internal class RemoveButtonIcon(
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(CoreIcons.icon20X),
            contentDescription = "action button",
            tint = TreeComponents.getIconColor(enabled)
        )
    }
}
