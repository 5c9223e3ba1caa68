/*
 * Supplies one reusable composable lambda that can serve as animated content.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valradex.mobile.gui.resources.CoreColors

/**
 * Draws nothing but a box that fills all available space in the main background color resource, so
 * it works as a plain backdrop.
 */
internal val mainBackgroundContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(Modifier.background(colorResource(CoreColors.mainBackgroundColor)).fillMaxSize())
}
