/*
 * Lambda with no input that returns false on every call.
 */
package com.valradex.mobile.features.moments.ui.settings.view

internal val DefaultFalseProvider: () -> Boolean = { false }
