/*
 * Tracks at most one stories-blocks dialog fragment for the whole process, shown under a fixed
 * tag. showDialog replaces any tracked or tagged dialog with a new one. tryRestoreState adopts a
 * tagged fragment the object is not tracking and re-shows its dialog if it is hidden. The hide
 * callback only hides the dialog, which leaves it for tryRestoreState to show again, while the
 * dismiss callback drops the reference.
 */
package com.valradex.mobile.features.stories.domain

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.valradex.mobile.features.stories.watch.StoriesBlocksDialogFragment

object StoriesBlocksDialogFragmentManager {
    private var storiesBlocksDialogFragment: StoriesBlocksDialogFragment? = null

    fun showDialog(manager: FragmentManager) {
        dismissExistingDialog(manager)

        val dialogFragment = StoriesBlocksDialogFragment()
        dialogFragment.arguments = Bundle()
        dialogFragment.show(manager, "STORY_DIALOG_TAG")
        setOnDismissFunctions(dialogFragment)
        storiesBlocksDialogFragment = dialogFragment
    }

    fun tryRestoreState(manager: FragmentManager) {
        val existingFragment = manager.findFragmentByTag("STORY_DIALOG_TAG")
        (existingFragment as? StoriesBlocksDialogFragment)?.let {
            // Callbacks are attached only when the found fragment differs from the tracked one, so
            // they are not set twice.
            if (it != storiesBlocksDialogFragment) {
                storiesBlocksDialogFragment = it
                setOnDismissFunctions(it)
            }
        }

        storiesBlocksDialogFragment?.let {
            // Needs an existing dialog that is hidden; a null dialog or one already showing is
            // left as it is.
            if (it.dialog != null && it.dialog?.isShowing == false) {
                it.dialog?.show()
                it.restoreState()
            }
        }
    }

    private fun dismissExistingDialog(manager: FragmentManager) {
        storiesBlocksDialogFragment?.dismissAllowingStateLoss()
        storiesBlocksDialogFragment = null

        // Also dismisses a tagged fragment the object no longer tracks.
        val existingFragment = manager.findFragmentByTag("STORY_DIALOG_TAG")
        (existingFragment as? StoriesBlocksDialogFragment)?.dismissAllowingStateLoss()
    }

    private fun setOnDismissFunctions(dialogFragment: StoriesBlocksDialogFragment) {
        dialogFragment.setOnDismissFunctions(
            hideFunction = {
                dialogFragment.dialog?.hide()
            },
            dismissFunction = {
                if (storiesBlocksDialogFragment == dialogFragment) {
                    // The check keeps the dismissal of an older fragment from clearing a newer
                    // tracked one.
                    storiesBlocksDialogFragment = null
                }
            }
        )
    }
}
