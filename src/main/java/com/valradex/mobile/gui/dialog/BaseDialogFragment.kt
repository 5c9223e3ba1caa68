/*
 * Keeps each dialog fragment in DialogHelper.openedDialogs from onCreate until dismissal or
 * destruction, so closeAllDialogs can reach it. Back presses, cancel() and onCancel all end in one
 * dismissal that tolerates saved state.
 */
package com.valradex.mobile.gui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialogFragment : DialogFragment(), DialogInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adds the fragment only if it is not already listed, so a repeated onCreate leaves one
        // entry.
        if (DialogHelper.openedDialogs.indexOf(this) == -1)
            DialogHelper.openedDialogs.add(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the dialog to be a ComponentDialog. The callback lives with the view lifecycle
        // and turns Back into cancel().
        if (isCancelable) {
            (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        cancel()
                    }
                })
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Dropped silently after onSaveInstanceState, when a FragmentManager commit would throw.
        if (manager.isStateSaved) return

        super.show(manager, tag)
    }

    /**
     * Unregisters first, then dismisses allowing state loss.
     */
    override fun dismiss() {
        DialogHelper.openedDialogs.remove(this)

        super.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        dismiss()
    }

    override fun onDestroy() {
        DialogHelper.openedDialogs.remove(this)

        super.onDestroy()
    }
}
