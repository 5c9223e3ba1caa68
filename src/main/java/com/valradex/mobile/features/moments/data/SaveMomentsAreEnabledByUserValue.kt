/*
 * Writes the user's on or off choice for moments blocks into a preferences edit.
 */
package com.valradex.mobile.features.moments.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveMomentsAreEnabledByUserValue(newValue: Boolean) {
    this[PreferencesKeys.showMomentsBlocksKey] = newValue
}
