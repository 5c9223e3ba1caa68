/*
 * Converts between Bitmap and PNG-compressed byte arrays and stamps a time string onto a copy of a
 * frame.
 */
package com.valradex.mobile.Helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import java.io.ByteArrayOutputStream
import java.io.IOException

object BitmapUtils {
    fun convertBitmapToByteArray(bitmap: Bitmap): ByteArray {
        var stream: ByteArrayOutputStream? = null
        return try {
            stream = ByteArrayOutputStream()
            // PNG is lossless; the stream is closed in finally, and an IOException from close is
            // ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.toByteArray()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {}
        }
    }

    fun convertCompressedByteArrayToBitmap(src: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(src, 0, src.size)
    }

    /*Рисует на копии кадра дату поверх полупрозрачной подложки в левом верхнем углу*/
    fun getBitmapWithDate(bitmap: Bitmap, frameTime: String): Bitmap? {
        // The copy is mutable ARGB_8888 so a Canvas can draw on it; if copying fails, null is
        // returned and the source bitmap is not changed.
        val bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        val canvas = Canvas(bitmapCopy)
        // The backdrop spans y 10 to 30 and is 8 px wide per character, so 19 characters give 152
        // px; alpha 128 makes the black half transparent.
        canvas.drawRect(0f, 10f, frameTime.length * 8f, 30f, Paint().apply { color = Color.argb(128, 0,0,0) })

        val paint = Paint()
        paint.color = Color.argb(255,255,255,255)
        paint.textSize = 16f
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        paint.typeface = Typeface.create("Roboto-Regular", Typeface.NORMAL)
        canvas.drawBitmap(bitmapCopy, 0f, 0f, paint)
        // With a 16 px text size, the baseline at y 25 keeps the white text inside the 10..30
        // strip, starting 2 px from the left edge.
        canvas.drawText(frameTime, 2f, 25f, paint)
        return bitmapCopy
    }
}
