/*
 * Lambda with no input that returns an empty Int list on every call.
 */
package com.valradex.mobile.features.moments.ui.settings.view

internal val DefaultEmptyTypesProvider: () -> List<Int> = { emptyList() }
