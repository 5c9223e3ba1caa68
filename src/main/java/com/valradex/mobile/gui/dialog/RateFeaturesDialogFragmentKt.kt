/*
 * Holds a file-private feedback recipient constant under a fixed JVM class name.
 */
@file:JvmName("RateFeaturesDialogFragmentKt")

package com.valradex.mobile.gui.dialog

private const val email = "feedback@vendor.example"
