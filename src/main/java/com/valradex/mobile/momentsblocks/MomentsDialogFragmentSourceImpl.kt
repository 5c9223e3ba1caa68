/*
 * Keeps a reference to the current moments dialog fragment so other code can re-show or dismiss
 * it. setDialogOrNull stores the fragment, and passing null clears it. tryRestoreState re-shows
 * the dialog only when it exists but is hidden, then asks the fragment to restore its state.
 */
package com.valradex.mobile.momentsblocks

import androidx.fragment.app.DialogFragment
import com.valradex.mobile.features.moments.domain.ui.MomentsDialogFragmentSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MomentsDialogFragmentSourceImpl @Inject constructor() : MomentsDialogFragmentSource {

    private var momentsBlocksDialogFragment: MomentsBlocksDialogFragment? = null

    override fun tryRestoreState() {
        momentsBlocksDialogFragment?.let { dialogFragment ->
            if (dialogFragment.dialog?.isShowing == false) {
                dialogFragment.dialog?.show()
                dialogFragment.restoreState()
            }
        }
    }

    override fun setDialogOrNull(dialogFragment: DialogFragment?) {
        // A null value passes through, but a DialogFragment of any other type throws
        // ClassCastException.
        momentsBlocksDialogFragment = dialogFragment as MomentsBlocksDialogFragment?
    }

    override fun dismiss() {
        momentsBlocksDialogFragment?.dismiss()
    }

}
