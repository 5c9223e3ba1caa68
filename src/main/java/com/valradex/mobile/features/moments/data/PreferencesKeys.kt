/*
 * Names the boolean DataStore keys for the moments feature: whether moments blocks are shown, and
 * whether each education hint was already shown. Renaming a key string drops values already saved
 * under the old name.
 */
package com.valradex.mobile.features.moments.data

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object PreferencesKeys {
    val showMomentsBlocksKey = booleanPreferencesKey(
        name = "pref_show_moments_blocks"
    )
    val wasIsNewFunctionEducationShownKey = booleanPreferencesKey(
        name = "pref_was_is_new_function_education_shown_key"
    )
    val wasEducationAboutLoadingShownKey = booleanPreferencesKey(
        name = "pref_was_education_about_loading_shown_key"
    )
    val wasCamerasEducationShownKey = booleanPreferencesKey(
        name = "pref_was_cameras_education_shown_key"
    )
    val wasEventsEducationShownKey = booleanPreferencesKey(
        name = "pref_was_events_education_shown_key",
    )
}
