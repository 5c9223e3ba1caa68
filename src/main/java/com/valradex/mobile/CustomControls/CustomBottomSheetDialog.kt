/*
 * Bottom sheet dialog that adds itself to DialogHelper.openedDialogs on show and removes itself on
 * dismiss, the same tracking BaseDialogFragment uses.
 */
package com.valradex.mobile.CustomControls

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valradex.mobile.Helpers.DialogHelper

open class CustomBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    override fun show() {
        DialogHelper.openedDialogs.add(this)
        super.show()
    }

    override fun dismiss() {
        DialogHelper.openedDialogs.remove(this)
        super.dismiss()
    }
}
