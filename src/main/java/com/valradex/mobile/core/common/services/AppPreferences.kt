/*
 * Immutable bundle of theme, localization and proto-migration preference values.
 */
package com.valradex.mobile.core.common.services

data class AppPreferences(
    val theme: Int,
    val localization: Int,
    val wasCamerasSettingsMigratedToProto: Boolean,
)
