/*
 * Records in a preferences edit that the events education was shown, always storing true.
 */
package com.valradex.mobile.features.moments.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveWasEventsEducationShown() {
    this[PreferencesKeys.wasEventsEducationShownKey] = true
}
