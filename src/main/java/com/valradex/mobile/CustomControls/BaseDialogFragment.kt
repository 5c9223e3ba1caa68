/*
 * Base dialog fragment that adds itself to the shared DialogHelper.openedDialogs list when shown
 * and removes itself when dismissed. Every cancel path ends in dismiss(), so the list stays in
 * step: a back press on a cancelable dialog, cancel() and onCancel.
 */
package com.valradex.mobile.CustomControls

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.valradex.mobile.Helpers.DialogHelper
import android.content.DialogInterface

open class BaseDialogFragment : DialogFragment(), DialogInterface {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back-press callback is added only for cancelable dialogs and is tied to the view
        // lifecycle. The cast requires the dialog to be a ComponentDialog.
        if (isCancelable) {
            (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner) { cancel() }
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // The dialog is added to the list before the base show runs, in both show overloads.
        DialogHelper.openedDialogs.add(this)
        return super.show(transaction, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        DialogHelper.openedDialogs.add(this)
        super.show(manager, tag)
    }

    /**
     * Removes only this dialog from openedDialogs, as CustomBottomSheetDialog does.
     */
    override fun dismiss() {
        DialogHelper.openedDialogs.remove(this)
        super.dismiss()
    }

    override fun cancel() {
        dismiss()
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        // After the base cancel handling, dismiss also removes this dialog from openedDialogs.
        super.onCancel(dialog)
        dismiss()
    }
}
