/*
 * A singleton holds the current orientation, tells registered listeners when it changes, and
 * applies matching system-bar settings to a window. setSettingsForCurrentOrientation finds the
 * window and activity behind a Dialog, DialogFragment or Fragment. In landscape it hides the
 * system bars for immersive fullscreen; otherwise it restores them and picks light or dark bar
 * icons from the stored theme. The landscape choice comes from the device configuration, not from
 * currentOrientation, so the two are set independently.
 */
package com.valradex.mobile.gui.orientation

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.Theme

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrientationManager @Inject constructor(
    private val sharedPrefRepository: SharedPrefRepository
) {
    /**
     * Listeners run in registration order. A lambda added twice runs twice, and one remove call
     * drops a single copy.
     */
    private val orientationChangedListeners = mutableListOf<(newOrientation: Orientation) -> Unit>()

    var currentOrientation: Orientation = Orientation.Portrait
        set(value) {
            // Assigning the current value does nothing, so Portrait to Portrait notifies no one.
            if (value != field) {
                field = value
                orientationChangedListeners.forEach { it(field) }
            }
        }


    /**
     * Null is ignored, so callers can pass a nullable callback without checking it first.
     */
    fun addOrientationChangedListener(listener: ((newOrientation: Orientation) -> Unit)?) {
        if (listener != null) {
            orientationChangedListeners.add(listener)
        }
    }

    /**
     * Removal matches by equality, so the caller must pass the same lambda instance it added.
     */
    fun removeOrientationChangedListener(listener: ((newOrientation: Orientation) -> Unit)?) {
        listener?.let { orientationChangedListeners.remove(it) }
    }


    /**
     * T is unbounded, so any object is accepted; other types leave the window null and nothing
     * changes. The function is suspend because the theme read below goes through a suspend
     * repository call.
     */
    suspend fun <T> setSettingsForCurrentOrientation(fragmentOrDialog: T) {
        var parentWindow: Window? = null
        var parentActivity: Activity? = null
        var isLandscapeMode = false
        // DialogFragment must be tested before Fragment, its supertype; otherwise the activity
        // window would be styled instead of the dialog's window.
        when (fragmentOrDialog) {
            is Dialog -> {
                parentWindow = fragmentOrDialog.window
                parentActivity = fragmentOrDialog.ownerActivity
                isLandscapeMode = fragmentOrDialog.isLandscapeMode()
            }

            is DialogFragment -> {
                parentWindow = fragmentOrDialog.dialog?.window
                parentActivity = fragmentOrDialog.activity
                isLandscapeMode = fragmentOrDialog.isLandscapeMode()
            }

            is Fragment -> {
                parentWindow = fragmentOrDialog.activity?.window
                parentActivity = fragmentOrDialog.activity
                isLandscapeMode = fragmentOrDialog.isLandscapeMode()
            }
        }
        // Nothing is applied when a window or activity is missing, e.g. a fragment not attached to
        // an activity.
        if (parentWindow != null && parentActivity != null) {
            if (isLandscapeMode) {
                val systemUiWindowInsetsControllerCompat =
                    WindowCompat.getInsetsController(parentWindow, parentWindow.decorView)
                // Hidden bars can be pulled back briefly with a swipe and then hide again.
                systemUiWindowInsetsControllerCompat.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                systemUiWindowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars())

                // Passing the flag as both value and mask switches that flag on and leaves other
                // window flags untouched.
                parentWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                parentWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )

                // This assignment replaces every other legacy visibility flag on the decor view
                // with sticky immersive and hidden navigation.
                @Suppress("DEPRECATION")
                parentWindow.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

            } else {
                val systemUiWindowInsetsControllerCompat =
                    WindowCompat.getInsetsController(parentWindow, parentWindow.decorView)
                systemUiWindowInsetsControllerCompat.show(WindowInsetsCompat.Type.systemBars())
                val flagLayoutNoLimits = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                val flagFullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN

                // Clearing these undoes the two flags set in the landscape branch.
                parentWindow.clearFlags(flagLayoutNoLimits)
                parentWindow.clearFlags(flagFullscreen)

                // Zero resets all legacy visibility flags, including the immersive ones set for
                // landscape.
                @Suppress("DEPRECATION")
                parentWindow.decorView.systemUiVisibility = 0
                val windowInsetsController =
                    WindowCompat.getInsetsController(
                        parentWindow, parentWindow.decorView
                    )
                // Light-appearance bars draw dark icons, so icons stay readable on a light theme.
                windowInsetsController.isAppearanceLightStatusBars = isCurrentThemeLight(
                    parentActivity
                )
                windowInsetsController.isAppearanceLightNavigationBars = isCurrentThemeLight(
                    parentActivity
                )
            }
        }
    }

    /**
     * Sets the state to Portrait before applying, so listeners hear the change first. The window
     * settings still follow the device configuration, so a dialog shown while the device is in
     * landscape still goes fullscreen.
     */
    suspend fun disableLandscapeOrientation(dialog: Dialog) {
        val dialogWindow = dialog.window
        // Keep-screen-on is dropped even if the window never had it.
        dialogWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        currentOrientation = Orientation.Portrait
        setSettingsForCurrentOrientation(dialog)
    }

    /**
     * A stored Light or Dark choice wins; any other stored value falls back to the system night
     * mode.
     */
    private suspend fun isCurrentThemeLight(activity: Activity): Boolean {
        val selectedTheme = sharedPrefRepository.getTheme()
        return if (selectedTheme == Theme.Light.value) {
            true
        } else if (selectedTheme == Theme.Dark.value) {
            false
        } else {
            // Masking uiMode keeps only the night bits, e.g. UI_MODE_NIGHT_YES gives false.
            val nightMode = activity.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            when (nightMode) {
                Configuration.UI_MODE_NIGHT_NO -> true
                Configuration.UI_MODE_NIGHT_YES -> false
                // Undefined or any unexpected value counts as light.
                Configuration.UI_MODE_NIGHT_UNDEFINED -> true
                else -> true
            }
        }
    }
}
