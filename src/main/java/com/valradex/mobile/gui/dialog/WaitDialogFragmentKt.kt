/*
 * Duration in milliseconds of the wait dialog's entry animation.
 */
@file:JvmName("WaitDialogFragmentKt")

package com.valradex.mobile.gui.dialog

const val exitEnterAnimationDuration = 500L
