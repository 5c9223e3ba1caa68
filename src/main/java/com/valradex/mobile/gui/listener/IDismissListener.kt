package com.valradex.mobile.gui.listener

/**
 * Interface for listening to a specific dialog dismissal effect.
 */
interface IDismissListener {
    /**
     * Called once by WaitDialogFragment.cancel, before the dialog is dismissed.
     */
    fun onDismiss()
}
