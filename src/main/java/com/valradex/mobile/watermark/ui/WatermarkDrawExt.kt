/*
 * Draws watermark text onto a Canvas in one of four placements chosen by LocationMode. The full
 * path, used for screenshots, scales sizes by display density and then does one of two things: it
 * shrinks the font until a single line fits a padded width, or it tiles fixed-size text over an
 * even grid, rotated in the diagonal modes. The preview path ignores density and tiling: it wraps
 * words into at most three lines, picks the largest font that fits, and centers the block,
 * rotating it for both diagonal modes. Each placement routine overwrites paint.textSize, so the
 * caller's Paint is changed by every draw.
 */
package com.valradex.mobile.watermark.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import com.valradex.mobile.watermark.domain.LocationMode
import com.valradex.mobile.watermark.domain.WatermarkSettings

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min

/**
 * Density turns the size and spacing constants into bitmap pixels for each of the four modes.
 */
fun Canvas.drawFullWatermark(
    text: String,
    settings: WatermarkSettings,
    width: Int,
    height: Int,
    paint: Paint,
    density: Float,
) {
    when (settings.locationMode) {
        LocationMode.SingleDiagonal -> drawSingleDiagonal(text, paint, width, height, density)
        LocationMode.TiledDiagonal -> drawTiledDiagonal(text, paint, width, height, density)
        LocationMode.SingleHorizontal -> drawSingleHorizontal(text, paint, width, height, density)
        LocationMode.TiledHorizontal -> drawTiledHorizontal(text, paint, width, height, density)
    }
}

/**
 * Both diagonal modes share one rotated layout, and both horizontal modes share one unrotated
 * layout, so no tiling is drawn in preview.
 */
fun Canvas.drawPreviewMultilineWatermark(
    text: String,
    settings: WatermarkSettings,
    width: Int,
    height: Int,
    paint: Paint,
) {
    when (settings.locationMode) {
        LocationMode.SingleDiagonal,
        LocationMode.TiledDiagonal,
        -> drawMultilineDiagonal(text, paint, width, height)

        LocationMode.SingleHorizontal,
        LocationMode.TiledHorizontal,
        -> drawMultilineHorizontal(text, paint, width, height)
    }
}

/**
 * Color is set first and its alpha is then replaced from opacity, which is expected in 0..1: 0.5
 * gives alpha 127 after truncation. Center alignment makes the x passed to drawText the middle of
 * each line, which every draw routine here relies on.
 */
fun Paint.configurePaint(settings: WatermarkSettings) {
    color = settings.colorArgb
    alpha = (settings.opacity * 255).toInt()
    textAlign = Paint.Align.CENTER
    isAntiAlias = true
}

private fun Canvas.drawSingleDiagonal(text: String, paint: Paint, width: Int, height: Int, density: Float) {
    val angle = WatermarkConstants.ROTATION_ANGLE
    // The budget is the length of a line crossing the width at the given slope, then padded: a
    // 1000 px wide bitmap gives 1000 / cos 30° ≈ 1154.7, times 0.8 ≈ 923.8 px. Height does not
    // limit it.
    val maxTextWidth = abs(width / cos(Math.toRadians(angle.toDouble()))).toFloat() * WatermarkConstants.PADDING_RATIO
    paint.textSize = calculateTextSizeForLength(text, paint, maxTextWidth, density)
    // Ascent is negative, so this half-sum is usually negative, and subtracting it moves the
    // baseline down until the glyphs sit centered on the middle point.
    val textHeightOffset = (paint.descent() + paint.ascent()) / 2f
    // save/restore keeps the rotation from affecting anything drawn later on this canvas.
    save()
    rotate(-angle, width / 2f, height / 2f)
    drawText(text, width / 2f, height / 2f - textHeightOffset, paint)
    restore()
}

private fun Canvas.drawTiledDiagonal(text: String, paint: Paint, width: Int, height: Int, density: Float) {
    val angle = WatermarkConstants.ROTATION_ANGLE
    paint.textSize = WatermarkConstants.TILED_TEXT_SIZE * density
    val single = Rect()
    paint.getTextBounds(text, 0, text.length, single)
    val w = single.width().toFloat()
    val h = single.height().toFloat()
    val cosA = Math.cos(Math.toRadians(angle.toDouble()))
    val sinA = Math.sin(Math.toRadians(angle.toDouble()))
    // Computes the bounding box of the text rotated by the angle: for w = 200 and h = 20 at 30°,
    // rotW = 173.2 + 10 = 183.2 and rotH = 100 + 17.3 = 117.3.
    val rotW = (abs(w * cosA) + abs(h * sinA)).toFloat()
    val rotH = (abs(w * sinA) + abs(h * cosA)).toFloat()

    val spacX = WatermarkConstants.HORIZONTAL_SPACE * density
    val spacY = WatermarkConstants.VERTICAL_SPACE * density
    // Counts how many padded cells fit, with at least one each way; vertical spacing is halved so
    // diagonal rows pack tighter. Leftover space is spread by the steps, and each text is centered
    // in its cell. For example, width 1080, rotW 183.2 and density 2 give 1080 / 243.2 = 4.4, so 4
    // columns with stepX 270 and centers at 135, 405, 675 and 945.
    val cols = max(1, (width / (rotW + spacX)).toInt())
    val rows = max(1, (height / (rotH + spacY / 2)).toInt())
    val stepX = width / cols.toFloat()
    val stepY = height / rows.toFloat()

    for (row in 0 until rows) {
        for (col in 0 until cols) {
            val cx = stepX * (col + 0.5f)
            val cy = stepY * (row + 0.5f)
            save()
            rotate(-angle, cx, cy)
            // No ascent/descent offset is applied here, so the baseline, not the middle of the
            // glyphs, sits on the cell center.
            drawText(text, cx, cy, paint)
            restore()
        }
    }
}

private fun Canvas.drawSingleHorizontal(text: String, paint: Paint, width: Int, height: Int, density: Float) {
    paint.textSize = calculateTextSizeForLength(text, paint, width * WatermarkConstants.PADDING_RATIO, density)
    val textHeightOffset = (paint.descent() + paint.ascent()) / 2f
    drawText(text, width / 2f, height / 2f - textHeightOffset, paint)
}

private fun Canvas.drawTiledHorizontal(text: String, paint: Paint, width: Int, height: Int, density: Float) {
    paint.textSize = WatermarkConstants.TILED_TEXT_SIZE * density
    val single = Rect()
    paint.getTextBounds(text, 0, text.length, single)
    val w = single.width().toFloat()
    val h = single.height().toFloat()

    val spacX = WatermarkConstants.HORIZONTAL_SPACE * density
    val spacY = WatermarkConstants.VERTICAL_SPACE * density
    // Uses the same grid as the diagonal case, but sized by the unrotated bounds and with the full
    // vertical spacing.
    val cols = max(1, (width / (w + spacX)).toInt())
    val rows = max(1, (height / (h + spacY)).toInt())
    val stepX = width / cols.toFloat()
    val stepY = height / rows.toFloat()

    for (row in 0 until rows) {
        for (col in 0 until cols) {
            val cx = stepX * (col + 0.5f)
            val cy = stepY * (row + 0.5f)
            drawText(text, cx, cy, paint)
        }
    }
}

/**
 * Steps down from the largest size in 2 px steps until the measured bounds fit maxLength; with
 * density 2 it tries 100, 98 and so on down to 24. If nothing fits, the loop ends one step below
 * the minimum and max clamps it back up, so the result never drops under the minimum even when the
 * text overflows.
 */
private fun calculateTextSizeForLength(text: String, paint: Paint, maxLength: Float, density: Float): Float {
    var textSize = WatermarkConstants.MAX_SINGLE_TEXT_SIZE * density
    val bounds = Rect()
    while (textSize >= WatermarkConstants.MIN_SINGLE_TEXT_SIZE * density) {
        paint.textSize = textSize
        paint.getTextBounds(text, 0, text.length, bounds)
        if (bounds.width() <= maxLength) break
        textSize -= 2f
    }
    return max(textSize, WatermarkConstants.MIN_SINGLE_TEXT_SIZE * density)
}

private fun Canvas.drawMultilineHorizontal(text: String, paint: Paint, width: Int, height: Int) {
    // Preview sizes are raw pixels, not density-scaled, and the width budget is 70% of the bitmap
    // width.
    val maxLength = width * WatermarkConstants.PREVIEW_HORIZONTAL_PADDING_RATIO
    val (lines, optimalTextSize) = findOptimalTextLayout(text, paint, maxLength)
    paint.textSize = optimalTextSize
    drawTextLines(lines, paint, width / 2f, height / 2f)
}

private fun Canvas.drawMultilineDiagonal(text: String, paint: Paint, width: Int, height: Int) {
    val angle = WatermarkConstants.ROTATION_ANGLE
    // The smaller of 70% of the width and 80% of the height is the budget, so the shorter side of
    // the preview limits the line length.
    val maxLength =
        min(WatermarkConstants.PREVIEW_DIAGONAL_HORIZONTAL_PADDING_RATIO * width, WatermarkConstants.PREVIEW_DIAGONAL_VERTICAL_PADDING_RATIO * height)
    val (lines, optimalTextSize) = findOptimalTextLayout(text, paint, maxLength)
    paint.textSize = optimalTextSize
    save()
    rotate(-angle, width / 2f, height / 2f)
    drawTextLines(lines, paint, width / 2f, height / 2f)
    restore()
}

/**
 * Tries sizes from 50 down to 12 in 2 px steps. At each size it tries one, two, then three lines
 * and returns the first layout that fits, so a larger font on more lines wins over a smaller one
 * on a single line. If nothing fits even at 12, wrapping is forced at 12 and only the first three
 * lines are kept.
 */
private fun findOptimalTextLayout(
    text: String,
    paint: Paint,
    maxWidth: Float,
): TextLayout {
    // Repeated spaces produce empty words. An empty text gives a single empty word, never an empty
    // list.
    val words = text.split(WatermarkConstants.TEXT_SEPARATOR, WatermarkConstants.TEXT_SEPARATOR)
    var textSize = WatermarkConstants.PREVIEW_INITIAL_TEXT_SIZE
    while (textSize >= WatermarkConstants.PREVIEW_MIN_TEXT_SIZE) {
        paint.textSize = textSize
        for (maxLines in 1..WatermarkConstants.PREVIEW_MAX_LINES) { /* ОПТИМИСТИЧНО ПЕРВАЯ ИТЕРАЦИЯ ДЛЯ 1 СТРОКИ */
            val lines = breakTextIntoLines(words, paint, maxWidth, maxLines)
            if (lines != null) return TextLayout(lines, textSize)
        }
        textSize -= 2f
    }
    // breakTextIntoLines measures with the paint's current size, so the paint must be set to the
    // minimum before the forced break.
    paint.textSize = WatermarkConstants.PREVIEW_MIN_TEXT_SIZE
    return TextLayout(breakTextIntoLines(words, paint, maxWidth, WatermarkConstants.PREVIEW_MAX_LINES, force = true)!!.take(WatermarkConstants.PREVIEW_MAX_LINES), WatermarkConstants.PREVIEW_MIN_TEXT_SIZE)
}

/** Разбивает слова на строки; без force возвращает null, если текст не умещается */
private fun breakTextIntoLines(
    words: List<String>,
    paint: Paint,
    maxWidth: Float,
    maxLines: Int,
    force: Boolean = false,
): List<String>? {
    if (words.isEmpty()) return if (force) emptyList() else null

    val lines = mutableListOf<String>()
    var currentLine = StringBuilder()

    for (word in words) {
        // A single word wider than the limit can never fit at this size, so the unforced search
        // gives up at once; with force, that word just gets its own overlong line.
        if (!force && paint.measureText(word) > maxWidth) {
            return null
        }
        val testLine = if (currentLine.isEmpty()) word else "$currentLine${WatermarkConstants.TEXT_SEPARATOR}$word"
        // Greedy wrap: a word joins the current line while the joined text still measures within
        // maxWidth; otherwise the line is closed and the word starts a new one. Words A, B and C,
        // where "A B" fits but "A B C" does not, give the lines "A B" and "C".
        if (paint.measureText(testLine) <= maxWidth) { /* слово добавляется */
            if (currentLine.isNotEmpty()) currentLine.append(WatermarkConstants.TEXT_SEPARATOR)
            currentLine.append(word)
        } else {
            if (currentLine.isNotEmpty()) lines.add(currentLine.toString())
            currentLine = StringBuilder(word)
        }
    }
    lines.add(currentLine.toString())

    // maxLines is checked only here, after wrapping, so the wrap itself is the same for each
    // maxLines the caller tries.
    return if (force || lines.size <= maxLines) lines else null
}

/**
 * The block height is the gap between the first and last baselines plus one line's
 * ascent-to-descent height, and the first baseline is placed so the block is centered on centerY.
 * For two lines with spacing 60, ascent −45 and descent 12, the height is 117, so baselines fall
 * at centerY − 13.5 and centerY + 46.5.
 */
private fun Canvas.drawTextLines(lines: List<String>, paint: Paint, centerX: Float, centerY: Float) {
    if (lines.isEmpty()) return

    val lineSpacing = paint.fontSpacing
    val metrics = paint.fontMetrics
    val totalHeight = (lines.size - 1) * lineSpacing +
        (metrics.descent - metrics.ascent)

    var currentY = centerY - totalHeight / 2f - metrics.ascent
    lines.forEach { line ->
        drawText(line, centerX, currentY, paint)
        currentY += lineSpacing
    }
}
