/*
 * Renders Android Studio previews of the three Shadows presets, each in light and dark UI mode.
 * Every preview builds a 10 dp rounded shape, applies one preset through with(Shadows), and passes
 * it to a shared helper. The helper centres a 110 dp box in a 150 dp box of the same color,
 * leaving 20 dp on each side for the shadow to show.
 */
@file:JvmName("ShadowsKt")

package com.valradex.mobile.gui.compose.styles

import android.content.res.Configuration.UI_MODE_NIGHT_YES

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.resources.CoreColors

/**
 * The outer box uses the same color as the card, so only the shadow separates the card from its
 * background.
 */
@Composable
private fun BaseShadowPreview(
    modifier: Modifier,
    shape: Shape,
    color: Color
) {
    Box(
        modifier = Modifier
            .background(color = color)
            .size(150.dp),
        contentAlignment = Alignment.Center
    ) {
        // The shadow modifier sits before clip, so its drawBehind is not cut by the clip; for
        // shadow3 the 116 dp outline shifted 8 dp down ends at 144 dp of the 150 dp box before
        // blur.
        Box(
            modifier = modifier
                .clip(shape)
                .background(color = color)
                .size(110.dp)
        )
    }
}

@Preview(showBackground = false)
@Composable
private fun Shadow1PreviewLight() {
    // Using one shape for both the shadow and the clip keeps the shadow's corners matching the
    // card's corners.
    val shape = RoundedCornerShape(10.dp)
    BaseShadowPreview(
        modifier = with(Shadows) { Modifier.shadow1(shape) },
        shape = shape,
        color = colorResource(CoreColors.bgSecondaryDesign)
    )
}

@Preview(showBackground = false)
@Composable
private fun Shadow2PreviewLight() {
    val shape = RoundedCornerShape(10.dp)
    BaseShadowPreview(
        modifier = with(Shadows) { Modifier.shadow2(shape) },
        shape = shape,
        color = colorResource(CoreColors.bgSecondaryDesign)
    )
}

@Preview(showBackground = false)
@Composable
private fun Shadow3PreviewLight() {
    val shape = RoundedCornerShape(10.dp)
    BaseShadowPreview(
        modifier = with(Shadows) { Modifier.shadow3(shape) },
        shape = shape,
        color = colorResource(CoreColors.bgSecondaryDesign)
    )
}

/**
 * Dark variants differ from the light ones only in uiMode, so colorResource can resolve a night
 * value of the same color resource.
 */
@Preview(showBackground = false, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun Shadow1PreviewDark() {
    val shape = RoundedCornerShape(10.dp)
    BaseShadowPreview(
        modifier = with(Shadows) { Modifier.shadow1(shape) },
        shape = shape,
        color = colorResource(CoreColors.bgSecondaryDesign)
    )
}

@Preview(showBackground = false, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun Shadow2PreviewDark() {
    val shape = RoundedCornerShape(10.dp)
    BaseShadowPreview(
        modifier = with(Shadows) { Modifier.shadow2(shape) },
        shape = shape,
        color = colorResource(CoreColors.bgSecondaryDesign)
    )
}

@Preview(showBackground = false, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun Shadow3PreviewDark() {
    val shape = RoundedCornerShape(10.dp)
    BaseShadowPreview(
        modifier = with(Shadows) { Modifier.shadow3(shape) },
        shape = shape,
        color = colorResource(CoreColors.bgSecondaryDesign)
    )
}
