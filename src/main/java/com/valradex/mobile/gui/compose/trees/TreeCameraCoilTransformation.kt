/*
 * Adapts a TreeCamera.ImageTransformation to Coil by handing off both the cache key and the bitmap
 * work. The requested size is ignored.
 */
package com.valradex.mobile.gui.compose.trees

import android.graphics.Bitmap

import coil3.size.Size
import coil3.transform.Transformation

internal class TreeCameraCoilTransformation(private val transformation: TreeCamera.ImageTransformation) : Transformation() {
    public override val cacheKey: String
        get() = transformation.cacheKey

    public override suspend fun transform(input: Bitmap, size: Size): Bitmap = transformation.transform(input)
}
