/*
 * A camera's preview; bitmap is null when the stored file cannot be read.
 */
package com.valradex.mobile.preview.domain

import android.graphics.Bitmap

data class Preview(
    val cameraId: String,
    val bitmap: Bitmap?,
    val resolution: Resolution
)
