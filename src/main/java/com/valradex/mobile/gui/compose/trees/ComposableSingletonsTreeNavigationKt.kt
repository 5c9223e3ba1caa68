/*
 * Holds shared composable lambdas for tree navigation icons. One is a home icon tinted with the
 * accent color, and the other is a folder icon whose image depends on a focus flag.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

internal object ComposableSingletonsTreeNavigationKt {
    /**
     * It takes no arguments, so this single stored lambda instance is reused wherever the home
     * button is drawn.
     */
    internal val `lambda_1`: @Composable () -> Unit =
        {
                Icon(
                    painter = painterResource(CoreIcons.icon20House),
                    contentDescription = "go home button",
                    tint = colorResource(CoreColors.accent),
                )
            }

    /**
     * Both branches use the same description, modifier and iconColor tint; only the painter
     * differs.
     */
    internal val `lambda_2`: @Composable (Boolean) -> Unit =
        { _isFocused ->
            when {
                // When focused, the simple folder icon is drawn; otherwise the open folder icon is
                // drawn.
                _isFocused -> {
                    Icon(
                        painter = painterResource(CoreIcons.icon20FolderSimple),
                        contentDescription = "folder icon",
                        modifier = Modifier,
                        tint = colorResource(CoreColors.iconColor))
                }
    
                else -> {
                    Icon(
                        painter = painterResource(CoreIcons.icon20FolderOpen),
                        contentDescription = "folder icon",
                        modifier = Modifier,
                        tint = colorResource(CoreColors.iconColor))
                }
            }
        }
}
