/*
 * Draws the three-vertical-dots menu icon, tinted with TreeComponents.getTextColor for the enabled
 * state, unlike FavoriteListButtonIcon and RemoveButtonIcon, which use getIconColor.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valradex.mobile.gui.resources.CoreIcons

internal class MenuButtonIcon(
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(CoreIcons.icon20DotsThreeVertical),
            contentDescription = "action button",
            tint = TreeComponents.getTextColor(enabled)
        )
    }
}
