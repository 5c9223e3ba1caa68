/*
 * Holds DataStore boolean keys: one flag for filling the demo main page and three flags that
 * record which education hints were shown.
 */
package com.valradex.mobile.features.mainpage.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

object PreferencesKeys {
    val needFillDemoMainPageKey: Preferences.Key<Boolean> =
        booleanPreferencesKey("was_demo_main_page_filled")
    /**
     * Only the string names persist, so renaming a property keeps saved data, but changing a
     * string starts that flag over.
     */
    val wasLongTapEducationShownKey = booleanPreferencesKey("main_page_open_editing_mode_education_was_shown")
    val wasDragAndDropEducationShownKey = booleanPreferencesKey("main_page_edit_mode_education_was_shown")
    val wasSystemHealthEducationShownKey = booleanPreferencesKey("main_page_system_health_education_was_shown")
}
