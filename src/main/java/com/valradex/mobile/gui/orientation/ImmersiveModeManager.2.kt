package com.valradex.mobile.gui.orientation

import android.app.Dialog
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Only ORIENTATION_LANDSCAPE counts; square or undefined configurations report false.
 */
fun View.isLandscapeMode(): Boolean = resources.configuration.orientation == ORIENTATION_LANDSCAPE

fun Fragment.isLandscapeMode(): Boolean = resources.configuration.orientation == ORIENTATION_LANDSCAPE

fun Dialog.isLandscapeMode(): Boolean = context.resources.configuration.orientation == ORIENTATION_LANDSCAPE

fun Fragment.attachImmersiveMode(immersiveModeManager: ImmersiveModeManager) = immersiveModeManager.attachToFragment(this)

fun DialogFragment.attachImmersiveMode(immersiveModeManager: ImmersiveModeManager) = immersiveModeManager.attachToDialogFragment(this)

private const val NO_FLAGS = 0

/**
 * Hides the navigation and status bars; sticky mode lets a swipe show them briefly before they
 * hide again. These flags are deprecated, hence the suppression.
 */
@Suppress("DEPRECATION")
private val immersiveFlags =
    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
