/*
 * Persists app settings in two stores. One is the default SharedPreferences, reached through the
 * generic saveValue and getValue helpers. The other is a DataStore that holds the theme, the
 * language and a migration flag. On its first read, the DataStore imports the theme and language
 * keys from an older SharedPreferences file. Callers either observe userPreferencesFlow, which
 * fills in defaults for missing keys, or call the suspend getters and setters, each of which reads
 * one snapshot or runs one edit.
 */
package com.valradex.mobile.core.common.services

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.preference.PreferenceManager
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.utils.Language
import com.valradex.mobile.core.common.utils.PreferencesDefaults
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this file name. Before the first read
 * completes, the migration copies the two listed keys from the named SharedPreferences file and
 * removes them there, so their stored types must match the int keys below.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_preferences",
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(
                context,
                "com.valradex.mobile_preferences",
                setOf("pref_theme", "pref_lang")
            )
        )
    }
)

@Singleton
class SharedPrefRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val rebranding: IRebranding
) {

    // This store is separate from the DataStore, so values written through saveValue never reach
    // the flow or the suspend getters.
    private var sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    // The theme and language key names equal the migrated names, so copied values land where the
    // getters read them.
    object PreferencesKeys {
        val themeKey = intPreferencesKey("pref_theme")
        val languageKey = intPreferencesKey("pref_lang")
        val wasCamerasSettingsMigratedToProtoKey =
            booleanPreferencesKey("migrating_pref_name")
    }

    val userPreferencesFlow: Flow<AppPreferences> = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // On a read failure, an empty set is emitted so the mapping below yields defaults
                // instead of ending the flow.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            AppPreferences(
                theme = preferences[PreferencesKeys.themeKey]
                    ?: PreferencesDefaults.getColorTheme().value, // Дефолтное значение
                localization = preferences[PreferencesKeys.languageKey]
                    ?: rebranding.defaultLanguage.ordinal, // Дефолтное значение
                wasCamerasSettingsMigratedToProto = preferences[PreferencesKeys.wasCamerasSettingsMigratedToProtoKey]
                    ?: false
            )
        }
        .distinctUntilChanged()


    // Функция для сохранения значения типа String, Boolean или Int
    fun <T : Any> saveValue(key: String, newValue: T) {
        // Only String, Boolean and Int values are put; any other type leaves the edit empty, but
        // apply still runs.
        with(sharedPreferences.edit()) {
            when (newValue) {
                is String -> putString(key, newValue)
                is Boolean -> putBoolean(key, newValue)
                is Int -> putInt(key, newValue)
            }
            // apply updates memory at once and writes to disk later, so an immediate getValue
            // already sees the new value.
            apply()
        }
    }

    // Функция для получения значения типа String, Boolean или Int
    fun <T : Any> getValue(key: String, defValue: T): T {
        // The cast assumes the stored value has the same type as defValue; an Int stored under a
        // key read with a String default makes getString throw ClassCastException.
        return when (defValue) {
            is String -> sharedPreferences.getString(key, defValue) as T
            is Boolean -> sharedPreferences.getBoolean(key, defValue) as T
            is Int -> sharedPreferences.getInt(key, defValue) as T
            else -> defValue // неподдерживаемый тип: значение по умолчанию
        }
    }

    // An absent flag means not migrated yet, the same fallback the flow uses.
    suspend fun wasChannelsSettingsMigrated(): Boolean {
        val pref = context.dataStore.data.first()
        val value = pref[PreferencesKeys.wasCamerasSettingsMigratedToProtoKey]
        return value ?: false
    }

    suspend fun saveChannelsSettingsMigrated() {
        // edit performs an atomic read-modify-write and suspends until the change is persisted.
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.wasCamerasSettingsMigratedToProtoKey] = true
        }
    }

    suspend fun updateTheme(theme: Int) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.themeKey] = theme
        }
    }

    suspend fun getTheme(): Int {
        val pref = context.dataStore.data.first()
        // This uses the same fallback as the flow, so both paths report the same theme on a fresh
        // install.
        return pref[PreferencesKeys.themeKey] ?: PreferencesDefaults.getColorTheme().value
    }

    suspend fun updateLanguage(language: Language) {
        // The ordinal is stored, so reordering the Language entries changes what saved values
        // mean.
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.languageKey] = language.ordinal
        }
    }

    suspend fun getLanguage(): Language {
        val pref = context.dataStore.data.first()
        val language: Int? = pref[PreferencesKeys.languageKey]
        return if (language != null) {
            // For example, a stored value of 1 selects the entry at index 1, while 99 matches
            // nothing and falls back to the rebranding default.
            Language.entries.firstOrNull { it.ordinal == language }
                ?: rebranding.defaultLanguage
        } else {
            rebranding.defaultLanguage
        }
    }
}
