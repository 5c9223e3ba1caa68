/*
 * Draws a row of rounded vertical bars that pulse forever, like an audio level meter.
 * PulsingBarsIcon reads sizes and a color from PulsingBarsIconParams and uses lerp to give each
 * bar a peak scale that is smaller the further the bar is from the center. It then runs one
 * infinite animation per bar, offset in time by index, and draws the bars on a Canvas centered
 * vertically.
 */
package com.valradex.mobile.gui.compose

import androidx.annotation.ColorRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valradex.mobile.gui.resources.CoreColors
import kotlin.math.abs

object AnimatedContent {

    @Composable
    fun PulsingBarsIcon(
        params: PulsingBarsIconParams
    ) {
        val barColor = colorResource(params.colorResource)

        val density = LocalDensity.current
        // Canvas draws in pixels, so the dp sizes are converted here with the current density.
        val barWidthPx = with(density) { params.barWidthDp.dp.toPx() }
        val barSpacePx = with(density) { params.barSpaceDp.dp.toPx() }
        // Width is in dp and matches the x offsets used below: with the defaults, 5*1 + 4*3 = 17,
        // so the last bar ends at the right edge.
        val totalWidth =
            params.barCount * params.barWidthDp + (params.barCount - 1) * params.barSpaceDp

        val infiniteTransition = rememberInfiniteTransition(label = "bars")
        // For the default 5 bars the middle index is 2.
        val middleIndexFloat = (params.barCount - 1) / 2f
        // Bars shrink towards edgeFactor the further they are from the center
        val scales = List(params.barCount) { index ->
            val distanceFromCenter = abs(index - middleIndexFloat) / middleIndexFloat
            lerp(
                start = 1f,
                stop = params.edgeFactor,
                fraction = distanceFromCenter
            )
        }

        // Each bar swings between 30% and 100% of its own peak, reversing each time, and starts
        // 100 ms later per index. An end bar with a peak of 0.6 moves between 0.18 and 0.6.
        val animatedScales = scales.mapIndexed { index, factor ->
            infiniteTransition.animateFloat(
                initialValue = 0.3f * factor,
                targetValue = 1.0f * factor,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 600,
                        delayMillis = index * 100,
                        easing = FastOutSlowInEasing
                    ),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "bar_$index"
            )
        }

        Canvas(
            modifier = Modifier.size(
                width = totalWidth.dp,
                height = params.barHeightDp.dp
            )
        ) {
            val centerY = size.height / 2f
            animatedScales.forEachIndexed { index, animatedScale ->
                val scale = animatedScale.value

                // This is half the drawn height, because each bar extends equally above and below
                // centerY. At scale 1 it fills the canvas height.
                val barHeight = size.height / 2f * scale

                // A corner radius of half the bar width rounds both ends fully.
                drawRoundRect(
                    color = barColor,
                    topLeft = Offset(
                        x = index * (barWidthPx + barSpacePx),
                        y = centerY - barHeight
                    ),
                    size = Size(
                        width = barWidthPx,
                        height = barHeight * 2f
                    ),
                    cornerRadius = CornerRadius(barWidthPx / 2f, barWidthPx / 2f)
                )
            }
        }
    }

    /**
     * Fraction 0 returns start and fraction 1 returns stop.
     */
    private fun lerp(start: Float, stop: Float, fraction: Float): Float {
        return start + fraction * (stop - start)
    }

    /**
     * Sizes are plain Int dp values that PulsingBarsIcon converts with .dp.
     */
    data class PulsingBarsIconParams(
        val barCount: Int = 5,
        val barHeightDp: Int = 24,
        val barWidthDp: Int = 1,
        val barSpaceDp: Int = 3,
        val edgeFactor: Float = 0.6f,
        @ColorRes val colorResource: Int = CoreColors.textBtnPrimaryDefaultDesign
    )
}

@Preview(name = "Pulsing Bars Preview")
@Composable
private fun PulsingBarsIconPreview() {
    AnimatedContent.PulsingBarsIcon(
        AnimatedContent.PulsingBarsIconParams()
    )
}
