/*
 * Defines how debug settings are read and saved: as single current values, as a stream of
 * snapshots, as a fallback default, and through a suspending save.
 */
package com.valradex.mobile.settings.domain

import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    val pushServiceUrl: String
    val feedbackServiceUrl: String
    val authServiceUrl: String
    val isDisplayingFpsEnabled: Boolean
    val isDeepLoggingEnabled: Boolean

    val debugSettings: Flow<DebugSettings>
    val defaultDebugSettings: DebugSettings

    suspend fun saveDebugSettings(debugSettings: DebugSettings)
}
