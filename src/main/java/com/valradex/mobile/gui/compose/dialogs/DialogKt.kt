/*
 * Holds file-private dialog spacing and corner constants, plus an internal composable lambda that
 * draws the small cross icon, tinted with the shared icon color, for clearing an input field.
 */
@file:JvmName("DialogKt")

package com.valradex.mobile.gui.compose.dialogs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

private const val dialogPaddingDp = 24
/**
 * Being private to this file, this name does not clash with the 20 dp cornerRadiusDp of the bottom
 * sheet file in the same package.
 */
private const val cornerRadiusDp = 10
private const val buttonsTopPaddingDp = 24

// Icon shown to clear the text of an input field
internal val clearTextInputIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(CoreIcons.crossSmall),
        contentDescription = "clear text input",
        tint = colorResource(CoreColors.iconColor),
    )
}
