/*
 * Keeps a set of debug settings (three service URLs and two flags) in a Preferences DataStore and
 * serves them both as a live Flow and through synchronous getters. The getters read a volatile
 * in-memory copy, which a blocking read of the store fills on first access and which each save
 * replaces. Missing keys fall back to defaults in createDebugSettings. Read IO errors on the Flow
 * become empty preferences, so collectors see the defaults.
 */
package com.valradex.mobile.settings.data

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.valradex.mobile.settings.domain.DebugSettings
import com.valradex.mobile.settings.domain.SettingsRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Defaults used when a key is absent from the store, and by defaultDebugSettings.
 */
private const val pushServiceUrlDefault = "https://push.service.example"
private const val feedbackServiceUrlDefault = "https://feedback.service.example"
private const val authServiceUrlDefault = "https://auth.service.example"
private const val isDisplayingFpsEnabledDefault = false
private const val isDeepLoggingEnabledDefault = false

/**
 * File name of the DataStore; changing it opens a different, empty store, so settings saved
 * earlier would read as defaults.
 */
private const val environmentPreferencesName = "environments_preferences"

/**
 * Key names as stored on disk; renaming one leaves its saved value unreachable.
 */
private const val pushServiceUrlKey = "push_service_url_key"
private const val feedbackServiceUrlKey = "feedback_service_url_key"
private const val authServiceUrlKey = "auth_service_url_key"
private const val isDisplayingFpsEnabledKey = "is_displaying_fps_enabled_key"
private const val isDeepLoggingEnabledKey = "is_deep_logging_enabled_key"

@Singleton
internal class SettingsRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : SettingsRepository {
    /**
     * The URL keys are string keys and the flag keys are boolean keys, matching the types written
     * in saveDebugSettings.
     */
    object PreferencesKeys {
        val pushServiceUrlPrefKey = stringPreferencesKey(pushServiceUrlKey)
        val feedbackServiceUrlPrefKey = stringPreferencesKey(feedbackServiceUrlKey)
        val authServiceUrlPrefKey = stringPreferencesKey(authServiceUrlKey)
        val isDisplayingFpsEnabledPrefKey = booleanPreferencesKey(isDisplayingFpsEnabledKey)
        val isDeepLoggingEnabledPrefKey = booleanPreferencesKey(isDeepLoggingEnabledKey)
    }

    companion object {
        /**
         * The preferencesDataStore delegate on a companion extension yields one instance per
         * process for this name, and DataStore requires a single active instance per file.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = environmentPreferencesName)
    }

    @Volatile
    private var debugSettingsCache: DebugSettings? = null

    /**
     * The stored settings are read on first use, so a getter never hands out the defaults in place
     * of saved settings; saveDebugSettings keeps the cache current.
     */
    private val cachedDebugSettings: DebugSettings
        get() = debugSettingsCache ?: runBlocking { getInitialData() }.also { debugSettingsCache = it }

    /**
     * On first use, each of these getters can block the calling thread while the store is read.
     */
    override val pushServiceUrl: String get() = cachedDebugSettings.pushServiceUrl
    override val feedbackServiceUrl: String get() = cachedDebugSettings.feedbackServiceUrl
    override val authServiceUrl: String get() = cachedDebugSettings.authServiceUrl
    override val isDisplayingFpsEnabled: Boolean get() = cachedDebugSettings.isDisplayingFpsEnabled
    override val isDeepLoggingEnabled: Boolean get() = cachedDebugSettings.isDeepLoggingEnabled

    /**
     * Each collection reads the store and emits again on every later change, including writes from
     * saveDebugSettings.
     */
    override val debugSettings: Flow<DebugSettings> get() = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // Only IO failures are swallowed here; any other exception reaches the collector.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences: Preferences -> createDebugSettings(preferences) }

    /**
     * All five keys are written in one edit transaction; the cache changes only after edit
     * returns, so if edit throws the cache keeps its previous values.
     */
    override suspend fun saveDebugSettings(debugSettings: DebugSettings) {
        context.dataStore.edit {
            it[PreferencesKeys.pushServiceUrlPrefKey] = debugSettings.pushServiceUrl
            it[PreferencesKeys.feedbackServiceUrlPrefKey] = debugSettings.feedbackServiceUrl
            it[PreferencesKeys.authServiceUrlPrefKey] = debugSettings.authServiceUrl
            it[PreferencesKeys.isDisplayingFpsEnabledPrefKey] = debugSettings.isDisplayingFpsEnabled
            it[PreferencesKeys.isDeepLoggingEnabledPrefKey] = debugSettings.isDeepLoggingEnabled
        }
        debugSettingsCache = debugSettings
    }

    /**
     * first() takes the current snapshot and stops collecting. There is no IOException handling
     * here, so a read error reaches the caller of cachedDebugSettings.
     */
    private suspend fun getInitialData() = context.dataStore.data.first().let(::createDebugSettings)

    /**
     * Each key falls back on its own: a store holding only auth_service_url_key gives that URL,
     * the default push and feedback URLs and both flags false.
     */
    private fun createDebugSettings(preferences: Preferences) = DebugSettings(
        pushServiceUrl = preferences[PreferencesKeys.pushServiceUrlPrefKey] ?: pushServiceUrlDefault,
        feedbackServiceUrl = preferences[PreferencesKeys.feedbackServiceUrlPrefKey] ?: feedbackServiceUrlDefault,
        authServiceUrl = preferences[PreferencesKeys.authServiceUrlPrefKey] ?: authServiceUrlDefault,
        isDisplayingFpsEnabled = preferences[PreferencesKeys.isDisplayingFpsEnabledPrefKey] ?: false,
        isDeepLoggingEnabled = preferences[PreferencesKeys.isDeepLoggingEnabledPrefKey] ?: false,
    )

    /**
     * Built from the constants alone, never from the store; every access returns a new instance.
     */
    override val defaultDebugSettings get() = DebugSettings(
        pushServiceUrl = pushServiceUrlDefault,
        feedbackServiceUrl = feedbackServiceUrlDefault,
        authServiceUrl = authServiceUrlDefault,
        isDisplayingFpsEnabled = isDisplayingFpsEnabledDefault,
        isDeepLoggingEnabled = isDeepLoggingEnabledDefault,
    )
}
