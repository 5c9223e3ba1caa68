/*
 * Contract storing preview bitmaps per channel id; a lookup may return null.
 */
package com.valradex.mobile.Storage

import android.graphics.Bitmap

interface IPreviewsStorage {
    fun savePreview(bitmap: Bitmap, channelId:String)
    fun getPreview(channelId: String): Bitmap?
}
