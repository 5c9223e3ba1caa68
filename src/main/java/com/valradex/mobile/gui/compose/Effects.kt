/*
 * Paints a moving diagonal gradient band behind content. shimmer drives an offset with an infinite
 * transition and draws a four-stop gradient there on each frame. The RoundedShimmer overloads
 * apply it to an empty Spacer clipped to CircleShape and sized by width and height, by one size,
 * or by the caller's modifier.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp

import com.valradex.mobile.gui.resources.CoreColors

/**
 * Sweep reach in pixels on each side, so the offset runs from -(400 + 200) = -600 to 600.
 */
private const val gradientWidth = 400f

object Effects {

    @Composable
    fun Modifier.shimmer(duration: Int = 1500): Modifier {
        // Runs for as long as this stays in composition.
        val transition = rememberInfiniteTransition("")
        val gradient1 = colorResource(CoreColors.shimmerViewGradient1)
        val gradient2 = colorResource(CoreColors.shimmerViewGradient2)
        // Half the width of the highlighted band of the gradient
        val shadowBrushWidth = remember { 200f }

        // Linear with Restart: after reaching 600 it jumps back to -600 instead of reversing, once
        // per duration milliseconds.
        val startOffsetX by transition.animateFloat(
            initialValue = -(gradientWidth + shadowBrushWidth),
            targetValue = gradientWidth + shadowBrushWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = duration, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ), label = ""
        )

        return drawBehind {
            // Start and end share x and y, so the bands lie at 45 degrees; stops at 0, 1/3, 2/3
            // and 1 leave a flat gradient2 middle third. At offset 0 the band spans (-200,-200) to
            // (200,200), and the default clamp fills the rest with gradient1.
            drawRect(
                brush = Brush.linearGradient(
                    colors = listOf(gradient1, gradient2, gradient2, gradient1),
                    start = Offset(startOffsetX - shadowBrushWidth, startOffsetX - shadowBrushWidth),
                    end = Offset(
                        startOffsetX + shadowBrushWidth,
                        startOffsetX + shadowBrushWidth
                    )
                )
            )
        }
    }

    /**
     * CircleShape on a non-square size gives fully rounded ends, such as a 100 by 20 dp pill.
     */
    @Composable
    fun RoundedShimmer(modifier: Modifier = Modifier, width: Dp, height: Dp) {
        // clip precedes shimmer so the rectangle drawn behind is cut to the shape.
        Spacer(modifier = modifier
            .width(width)
            .height(height)
            .clip(CircleShape)
            .shimmer()
        )
    }

    @Composable
    fun RoundedShimmer(modifier: Modifier = Modifier, size: Dp) {
        Spacer(modifier = modifier
            .size(size)
            .clip(CircleShape)
            .shimmer()
        )
    }

    /**
     * Adds no size, so the size comes from the passed modifier or the parent's constraints.
     */
    @Composable
    fun RoundedShimmer(modifier: Modifier) {
        Spacer(modifier = modifier
            .clip(CircleShape)
            .shimmer()
        )
    }
}
