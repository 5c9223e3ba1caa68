/*
 * Returns the whole display size in pixels, including areas such as system bars. On Android 11
 * (API 30) and later it reads the maximum window bounds; on older versions it reads the display's
 * real metrics.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager

class ScreenSizeHelper {

    companion object {
        fun getRealScreenSize(context: Context): Size {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.maximumWindowMetrics
                Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
            } else {
                val size = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(size)
                Size(size.widthPixels, size.heightPixels)
            }
        }
    }
}
