package com.valradex.mobile.gui.dialog

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

// Limits the dialog width to 438 dp on wide screens
fun View.setMaxDialogWidth() {
    // Screen width in dp is pixels divided by density, e.g. 1080 px at 3.0 gives 360 dp, which
    // stays unchanged.
    if (Resources.getSystem().displayMetrics.widthPixels.toDouble() / Resources.getSystem().displayMetrics.density >
        438.0
    ) {
        this.layoutParams?.let {
            // At density 2.0 this gives 876 px. Nothing happens if layoutParams is null.
            it.width = (438 * Resources.getSystem().displayMetrics.density).toInt()
        }
    }
}

fun AlertDialog.setMaxDialogWidth() {
    this.window?.let {
        val dialogDesiredWidth =
            (438 * Resources.getSystem().displayMetrics.density).toInt()
        val lp = WindowManager.LayoutParams()
        // Copying the window's attributes keeps its other settings when only the width is
        // replaced.
        lp.copyFrom(it.attributes)

        lp.width =
            if (Resources.getSystem().displayMetrics.widthPixels <= dialogDesiredWidth) ViewGroup.LayoutParams.MATCH_PARENT else dialogDesiredWidth
        it.attributes = lp
    }
}
