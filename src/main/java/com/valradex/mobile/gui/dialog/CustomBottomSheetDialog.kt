/*
 * Bottom sheet that adds itself to DialogHelper.openedDialogs on each show and removes itself on
 * dismiss, so closeAllDialogs can close it.
 */
package com.valradex.mobile.gui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

open class CustomBottomSheetDialog(
    context: Context,
    themeResId: Int,
) : BottomSheetDialog(context, themeResId) {

    override fun show() {
        DialogHelper.openedDialogs.add(this)

        super.show()
    }

    override fun dismiss() {
        DialogHelper.openedDialogs.remove(this)

        super.dismiss()
    }
}
