package com.valradex.mobile.watermark.ui.preview

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview annotation for Multiline Watermark behavior
 *
 * Use this annotation when needed to create custom preview for multiline watermarks.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@Preview(
    name = "Multiline Watermark",
    device = Devices.FOLDABLE,
    locale = "ru",
    showBackground = true,
    backgroundColor = 0xFFFFFF
)
/**
 * Same preview setup as FullWatermark, differing only in name and background color.
 */
annotation class MultilineWatermark
