/*
 * Provides three preset Modifier shadows, each drawing a blurred, offset copy of a given shape
 * behind the content. Each preset only picks offset, blur, spread and alpha, then hands them to
 * one private builder. The builder takes the ambient shadow color, sizes the outline to the
 * content plus spread, blurs it through the framework paint, and draws it translated. The presets
 * are member extensions, so callers reach them inside with(Shadows).
 */
package com.valradex.mobile.gui.compose.styles

import android.graphics.BlurMaskFilter

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Shadows {
    fun Modifier.shadow1(shape: Shape): Modifier {
        return this.baseShadow(
            shape = shape,
            x = 0.dp,
            y = 4.dp,
            blur = 10.dp,
            spread = 0.dp,
            alpha = 0.1f
        )
    }

    fun Modifier.shadow2(shape: Shape): Modifier {
        return this.baseShadow(
            shape = shape,
            x = 0.dp,
            y = 4.dp,
            blur = 4.dp,
            spread = 0.dp,
            alpha = 0.15f
        )
    }

    fun Modifier.shadow3(shape: Shape): Modifier {
        return this.baseShadow(
            shape = shape,
            x = 0.dp,
            y = 8.dp,
            blur = 12.dp,
            spread = 6.dp,
            alpha = 0.15f
        )
    }

    private fun Modifier.baseShadow(
        shape: Shape,
        x: Dp,
        y: Dp,
        blur: Dp,
        spread: Dp,
        alpha: Float
    ): Modifier = this.drawBehind {
        // A fresh GraphicsLayerScope supplies its default ambient shadow color, and only its alpha
        // is replaced.
        val shadowColor = GraphicsLayerScope().ambientShadowColor
            .copy(alpha = alpha)

        // Spread grows width and height but the outline still starts at the top-left, so shadow3's
        // 6 dp spread extends only the right and bottom edges.
        val outline = shape.createOutline(
            size = Size(
                width = size.width + spread.toPx(),
                height = size.height + spread.toPx()
            ),
            layoutDirection = layoutDirection,
            density = this
        )

        val paint = Paint().apply {
            color = shadowColor
            // The mask filter is set only for a positive blur radius, so zero blur draws a sharp
            // outline.
            if (blur.toPx() > 0) {
                asFrameworkPaint().maskFilter = BlurMaskFilter(
                    blur.toPx(),
                    BlurMaskFilter.Blur.NORMAL
                )
            }
        }

        // Save and restore keep the translation from shifting whatever is drawn after the shadow.
        drawIntoCanvas { canvas ->
            canvas.save()
            canvas.translate(x.toPx(), y.toPx())
            canvas.drawOutline(
                outline = outline,
                paint = paint
            )
            canvas.restore()
        }
    }
}
