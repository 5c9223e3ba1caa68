package com.valradex.mobile.watermark.ui.preview

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview annotation for Full Watermark behavior
 *
 * Use this annotation when needed to create custom preview for non-multiline watermarks.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@Preview(
    name = "Full Watermark",
    device = Devices.FOLDABLE,
    locale = "ru",
    showBackground = true,
    backgroundColor = 0x000000
)
/**
 * Same preview setup as MultilineWatermark, differing only in name and background color.
 */
annotation class FullWatermark
