/*
 * Holds the tuning numbers for watermark drawing: preview font sizes and padding ratios used as
 * raw pixels, single-line size limits and tiled size and spacing that the full drawing code
 * multiplies by display density, the rotation angle in degrees, and the word separator.
 */
package com.valradex.mobile.watermark.ui

object WatermarkConstants {
    const val PREVIEW_MAX_LINES: Int = 3
    const val PREVIEW_MIN_TEXT_SIZE: Float = 12f

    const val PREVIEW_HORIZONTAL_PADDING_RATIO: Float = 0.7f
    const val PREVIEW_DIAGONAL_HORIZONTAL_PADDING_RATIO: Float = 0.7f
    const val PREVIEW_DIAGONAL_VERTICAL_PADDING_RATIO: Float = 0.8f
    const val PREVIEW_INITIAL_TEXT_SIZE: Float = 50f

    const val MIN_SINGLE_TEXT_SIZE: Float = 12f
    const val MAX_SINGLE_TEXT_SIZE: Float = 50f
    const val PADDING_RATIO: Float = 0.8f
    const val TILED_TEXT_SIZE: Float = 12f
    const val HORIZONTAL_SPACE: Float = 30f
    const val VERTICAL_SPACE: Float = 30f
    const val ROTATION_ANGLE: Float = 30f

    const val TEXT_SEPARATOR = " "
    const val COMPUTER_NAME = "Mobile"
}
