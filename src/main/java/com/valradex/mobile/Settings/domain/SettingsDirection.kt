/*
 * Sealed set of two singleton objects, so a when over them needs no else.
 */
package com.valradex.mobile.settings.domain

sealed interface SettingsDirection {
    object FromAboutToDebugPanel : SettingsDirection
    object FromTabbedAboutToTabbedDebugPanel : SettingsDirection
}
