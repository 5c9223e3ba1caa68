package com.valradex.mobile.features.mainpage.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanKey

/**
 * These strings are the stored DataStore names. Renaming one makes existing installs read that
 * flag as unset.
 */
object PreferencesKeys {
    val needFillDemoMainPageKey: Preferences.Key<Boolean> =
        booleanKey("was_demo_main_page_filled")
    val wasLongTapEducationShownKey = booleanKey("main_page_open_editing_mode_education_was_shown")
    val wasDragAndDropEducationShownKey = booleanKey("main_page_edit_mode_education_was_shown")
    val wasSystemHealthEducationShownKey = booleanKey("main_page_system_health_education_was_shown")
}
