package com.valradex.mobile.features.events.data.storage

/**
 * These strings are stored keys; renaming one loses values already saved under it.
 */
private const val IS_SHOW_EVENT_LOG_EDUCATION_SHOWED = "is_show_event_log_education_showed"
private const val IS_OPEN_ARCHIVE_EDUCATION_SHOWED = "is_open_archive_education_showed"
private const val IS_EVENTS_PANEL_DISABLED_KEY = "pref_is_events_panel_disabled_key"
private const val EVENTS_PREFERENCES_NAME = "events_preferences"
