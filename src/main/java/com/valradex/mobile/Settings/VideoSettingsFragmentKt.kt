/*
 * Holds the upper end of the fullscreen frame-rate range offered by VideoSettingsFragment.
 */
@file:JvmName("VideoSettingsFragmentKt")

package com.valradex.mobile.Settings

const val MAX_FULLSCREEN_FPS = 30
