/*
 * Makes exiting take two back presses. The first press shows a warning toast and sets a flag. A
 * second press while the flag is still set finishes every activity in the task's affinity.
 */
package com.valradex.mobile.gui.fragment

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.gui.resources.CoreStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class ExitableAppFragment : BaseFragment() {
    /**
     * Volatile because the reset runs on an IO thread, while presses read the flag on the main
     * thread.
     */
    @Volatile
    private var doubleBackToExitPressedOnce = false

    protected fun onBackPressedToExitApp() {
        if (doubleBackToExitPressedOnce) {
            requireActivity().finishAffinity()
            return
        }

        doubleBackToExitPressedOnce = true

        Toast.makeText(
            requireContext(),
            getString(CoreStrings.exitAppWarning),
            Toast.LENGTH_SHORT
        ).show()

        // A second press within two seconds closes the app
        lifecycleScope.launch(Dispatchers.IO) {
            // The reset coroutine belongs to lifecycleScope, so it is cancelled when the fragment
            // is destroyed.
            delay(2000)
            doubleBackToExitPressedOnce = false
        }
    }
}
