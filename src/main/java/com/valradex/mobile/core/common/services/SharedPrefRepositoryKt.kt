/*
 * Shared preferences file name and key strings used by the app.
 */
package com.valradex.mobile.core.common.services

private const val APP_PREFERENCES_NAME = "app_preferences"
private const val MIGRATING_KEY = "migrating_pref_name"
private const val THEME_KEY = "pref_theme"
private const val LANGUAGE_KEY = "pref_lang"
