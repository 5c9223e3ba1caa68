package com.valradex.mobile.viewgrids.data

/**
 * These strings are stored keys. Renaming any of them makes values saved earlier unreadable.
 */
private const val viewGridsPreferencesName = "view_grids_preferences"
private const val wasLongTapEducationShownKey = "view_grid_open_editing_mode_education_was_shown"
private const val wasDragAndDropEducationShownKey = "view_grid_edit_mode_education_was_shown"
private const val displayModeKey = "pref_display_mode_key"
