/*
 * Collects style resource IDs from the core GUI R class, so dialogs and bottom sheets take their
 * themes from CoreStyles rather than from R.style.
 */
package com.valradex.mobile.gui.resources

import com.valradex.mobile.core.gui.R

object CoreStyles {

    val customBottomSheetDialogStyle = R.style.CustomBottomSheetDialog

    val appCompatAlertDialogStyle = R.style.AppCompatAlertDialogStyle

    val fullScreenProgressBarDialogStyle = R.style.FullScreenProgressBarDialogStyle

    val fullScreenTransparentDialogStyle = R.style.FullScreenTransparentDialogStyle

    val noMarginsDialog = R.style.NoMarginsDialog
}
