/*
 * Lambda with no input that returns true on every call.
 */
package com.valradex.mobile.features.moments.ui.settings.view

internal val DefaultTrueProvider: () -> Boolean = { true }
