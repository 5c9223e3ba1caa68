/*
 * Draws the tile favorite star. When active it is a filled star in the primary color; otherwise a
 * white filled star with a primary outline stacked on top, so the inactive star keeps a white body
 * with a primary edge.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

internal class FavoriteTileButtonIcon(
    private val isActive: Boolean
) {
    @Composable
    operator fun invoke() {
        if (isActive) {
            // The active state needs one icon, since the filled art already carries the primary
            // color.
            Icon(
                painter = painterResource(CoreIcons.icon20StarFilled),
                contentDescription = "favorite button",
                tint = colorResource(CoreColors.primaryDefaultDesign)
            )
        } else {
            // White filled star with the primary outline drawn over it
            Icon(
                painter = painterResource(CoreIcons.icon20StarFilled),
                contentDescription = "favorite button",
                tint = colorResource(CoreColors.white)
            )
            // Emitted second into the same IconButton content box, so it draws over the white fill
            // at the same position.
            Icon(
                painter = painterResource(CoreIcons.icon20Star),
                contentDescription = "",
                tint = colorResource(CoreColors.primaryDefaultDesign)
            )
        }
    }
}
