package com.valradex.mobile.features.mainpage.data

/**
 * Changing the file name or any key string makes previously saved values unreachable.
 */
private const val MAIN_PAGE_PREFERENCES_NAME = "main_page_preferences"

private const val NEED_FILL_DEMO_MAIN_PAGE_KEY = "was_demo_main_page_filled"

private const val WAS_LONG_TAP_EDUCATION_SHOWN_KEY =
    "main_page_open_editing_mode_education_was_shown"

private const val WAS_SYSTEM_HEALTH_EDUCATION_SHOWN_KEY = "main_page_system_health_education_was_shown"

private const val WAS_DRAG_AND_DROP_EDUCATION_SHOWN_KEY =
    "main_page_edit_mode_education_was_shown"
