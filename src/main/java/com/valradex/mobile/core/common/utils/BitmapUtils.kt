/*
 * Shrinks bitmaps into small Base64 JPEG strings and reads them back at reduced size, and stamps a
 * text label onto a frame. convertBitmapToBase64String caps the target box at the two size
 * constants, scales uniformly through getScaledBitmap, compresses to JPEG and Base64-encodes.
 * convertBase64ToBitmap decodes the Base64 text, then reads the image twice: first only its
 * bounds, then its pixels subsampled by a power of two. Both size constants feed the scaling cap
 * and the subsampling target, so changing them changes both paths.
 */
package com.valradex.mobile.core.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import com.valradex.mobile.core.common.services.Logger
import java.io.ByteArrayOutputStream
import java.util.Base64
import kotlin.math.min

/**
 * Upper bounds for the encoded thumbnail box, and the smallest size that subsampling on decode may
 * shrink to.
 */
private const val minBitmapWidthPx = 256
private const val minBitmapHeightPx = 128

object BitmapUtils {
    fun createEmptyBitmap(width: Int, height: Int): Bitmap {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    fun convertBitmapToBase64String(
        bitmap: Bitmap,
        logger: Logger,
    ): String? {
        // Each side is capped on its own. A 1920x1080 bitmap gets a 256x128 box, while a 100x50
        // bitmap keeps its own 100x50.
        val width = bitmap.width.coerceAtMost(minBitmapWidthPx)
        val height = min(minBitmapHeightPx, bitmap.height)

        // The result fits inside the box with the aspect kept. For 1920x1080 the scale is
        // min(256/1920, 128/1080) ≈ 0.1185, which gives about 228x128.
        val scaledBitmap = getScaledBitmap(
            bitmap = bitmap,
            logger = logger,
            requestedWidth = width,
            requestedHeight = height,
        ) ?: return null

        // JPEG at quality 50 and then Base64, with no line breaks from the basic encoder.
        return convertBitmapToByteArray(scaledBitmap).let {
            Base64.getEncoder().encodeToString(it)
        }
    }

    fun convertBase64ToBitmap(base64String: String): Bitmap {
        val bytes = Base64.getDecoder().decode(base64String)
        // Throws IllegalArgumentException if the text is not valid Base64.
        return decodeSampledBitmapFromByteArray(bytes)
    }

    fun getScaledBitmap(
        bitmap: Bitmap,
        logger: Logger,
        requestedWidth: Int = minBitmapWidthPx,
        requestedHeight: Int = minBitmapHeightPx,
    ): Bitmap? {
        return try {
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                Matrix().apply {
                    // CENTER picks one scale factor for both axes, so the output can be narrower
                    // or shorter than requested but never larger. The last argument turns on
                    // filtering while sampling.
                    setRectToRect(
                        RectF(
                            0f,
                            0f,
                            bitmap.width.toFloat(),
                            bitmap.height.toFloat(),
                        ),
                        RectF(
                            0f,
                            0f,
                            requestedWidth.toFloat(),
                            requestedHeight.toFloat(),
                        ),
                        Matrix.ScaleToFit.CENTER,
                    )
                },
                true,
            )
        } catch (e: Exception) {
            // Failures are logged under a fixed id and reported as null, which
            // convertBitmapToBase64String passes on as null.
            logger.logError(
                e,
                "535c3b71-a943-44c7-a587-feec690fb931",
                "fail scale bitmap",
            )

            null
        }
    }

    private fun decodeSampledBitmapFromByteArray(bytes: ByteArray): Bitmap {
        return BitmapFactory.Options().run {
            // This pass only fills outWidth and outHeight and allocates no pixels.
            inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(
                bytes,
                0,
                bytes.size,
                this,
            )
            inSampleSize = calculateInSampleSize(this)
            inJustDecodeBounds = false
            // The second pass decodes the pixels with the sample size chosen from the bounds.
            BitmapFactory.decodeByteArray(
                bytes,
                0,
                bytes.size,
                this,
            )
        }
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
        // A power of two that keeps both decoded sides at least 256x128. For 1920x1080 the halves
        // are 960x540. The value goes 1→2→4 and stops because 960/4 = 240 < 256, so the image
        // decodes at about 480x270.
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // Images within 256x128 decode at full size. A 300x100 image enters the branch, but its
        // halved height of 50 fails the loop test, so it stays at 1.
        if (height > minBitmapHeightPx || width > minBitmapWidthPx) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            while (
                halfHeight / inSampleSize >= minBitmapHeightPx
                && halfWidth / inSampleSize >= minBitmapWidthPx
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    fun getBitmapWithDate(bitmap: Bitmap, frameTime: String): Bitmap? {
        // Draws on a mutable ARGB_8888 copy and leaves the input untouched. Returns null if the
        // copy cannot be made.
        val bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888,
            true) ?: return null

        val canvas = Canvas(bitmapCopy)

        val timeRectPaint = Paint()
        // Half-transparent black bar from y 10 to 30, about 8 px wide per character of frameTime.
        timeRectPaint.color = Color.argb(128, 0, 0, 0)
        val textPaddingLeft = 0f // отступ слева для фона текста
        val textPaddingBottom = 20f // отступ сверху для текстового поля
        val rectLeft: Float = textPaddingLeft
        val rectRight: Float = rectLeft + frameTime.length*8f
        val rectTop: Float = textPaddingBottom-10
        val rectBottom: Float = textPaddingBottom+10

        canvas.drawRect(
            rectLeft, rectTop, rectRight,
            rectBottom, timeRectPaint)

        val textPaint = Paint()
        textPaint.color = Color.argb(255, 255, 255, 255)
        textPaint.textSize = 16f
        textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        textPaint.typeface = Typeface.create("Roboto-Regular", Typeface.NORMAL)

        val bitmapTopOffset = 0f

        canvas.drawBitmap(
            bitmapCopy,
            0f,
            bitmapTopOffset,
            textPaint
        ) // рисуем исходное изображение на холсте
        // White 16 px text with its baseline at y 25 inside the bar.
        canvas.drawText(frameTime,
            2f,
            25f,
            textPaint)

        return bitmapCopy
    }

    private fun convertBitmapToByteArray(bitmap: Bitmap): ByteArray {
        // use closes the stream after the JPEG bytes at quality 50 are collected.
        return ByteArrayOutputStream().use { outputStream ->
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                50,
                outputStream,
            )

            outputStream.toByteArray()
        }
    }

}
