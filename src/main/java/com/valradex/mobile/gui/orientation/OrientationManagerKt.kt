/*
 * Adds isLandscapeMode checks to View, Fragment and Dialog, each reading the current resources
 * configuration. The Fragment version needs the fragment to be attached, because reading its
 * resources requires a context.
 */
package com.valradex.mobile.gui.orientation

import android.app.Dialog
import android.content.res.Configuration
import android.view.View

import androidx.fragment.app.Fragment

fun View.isLandscapeMode() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Fragment.isLandscapeMode() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Dialog.isLandscapeMode() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
