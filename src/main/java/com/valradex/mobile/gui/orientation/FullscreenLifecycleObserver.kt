/*
 * Ties a fragment's lifecycle to ImmersiveModeManager: each resume launches a coroutine that
 * re-applies fullscreen, and each stop launches one that exits fullscreen on the dialog window for
 * a DialogFragment or on the activity window otherwise.
 */
package com.valradex.mobile.gui.orientation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

class FullscreenLifecycleObserver(
    private val scope: LifecycleCoroutineScope,
    private val manager: ImmersiveModeManager,
    private val fragment: Fragment,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        scope.launch {
            manager.applyFullscreen(fragment) }
    }

    override fun onStop(owner: LifecycleOwner) {
        fragment.activity?.let { activity ->
            if (activity.isChangingConfigurations) return

            val window = when (fragment) {
                is DialogFragment -> fragment.dialog?.window
                else -> activity.window
            } ?: return

            scope.launch { manager.exitFullscreen(window, activity) }
        }
    }
}
