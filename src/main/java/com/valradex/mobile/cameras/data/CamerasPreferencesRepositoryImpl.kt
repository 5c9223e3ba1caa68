/*
 * Stores the camera tree display mode in a preferences DataStore as the mode's enum ordinal. It
 * offers the mode as a continuous flow, as a one-shot suspend read, and through a write. Both
 * reads turn an IOException into empty preferences and fall back to List when the key is missing
 * or holds an unknown ordinal.
 */
package com.valradex.mobile.cameras.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valradex.mobile.cameras.domain.CamerasPreferencesRepository
import com.valradex.mobile.tree.domain.TreeDisplayingMode
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

private const val camerasPreferencesName = "cameras_preferences"

private const val displayModeKey = "pref_display_mode_key"

@Singleton
class CamerasPreferencesRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : CamerasPreferencesRepository {

    companion object {
        /**
         * The delegate sits on the companion so the process shares one DataStore for this file
         * name, because preferencesDataStore must not create two instances for the same file.
         */
        private val Context.dataStore: DataStore<Preferences> by
        preferencesDataStore(name = camerasPreferencesName)
    }

    object DefaultValues {
        val displayMode = TreeDisplayingMode.List
    }

    object PreferencesKeys {
        /**
         * The key holds the ordinal, so reordering TreeDisplayingMode entries changes what saved
         * values mean.
         */
        val displayModePrefKey = intPreferencesKey(displayModeKey)
    }

    override val flow: Flow<CamerasPreferencesRepository.CamerasPreferences> =
        context.dataStore.data
            // Read errors fall back to empty preferences, other errors are rethrown
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else throw it
            }
            .map { preferences ->
                preferences[PreferencesKeys.displayModePrefKey]?.let {
                    CamerasPreferencesRepository.CamerasPreferences(
                        displayMode = TreeDisplayingMode.entries.getOrNull(it)
                            ?: DefaultValues.displayMode
                    )
                } ?: CamerasPreferencesRepository.CamerasPreferences(
                    displayMode = DefaultValues.displayMode
                )
            }
            .distinctUntilChanged()

    override suspend fun updateDisplayMode(displayMode: TreeDisplayingMode) {
        // edit suspends until the write is committed, after which the flow above emits the new
        // mode.
        context.dataStore.edit { settings ->
            settings[PreferencesKeys.displayModePrefKey] = displayMode.ordinal
        }
    }

    override suspend fun getDisplayMode(): TreeDisplayingMode {
        // firstOrNull reads only the current snapshot; a null result and a missing key both give
        // the default.
        return context.dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }.firstOrNull()?.let { preferences ->
                preferences[PreferencesKeys.displayModePrefKey]?.let {
                    TreeDisplayingMode.entries.getOrNull(it) ?: DefaultValues.displayMode
                }
            } ?: DefaultValues.displayMode
    }
}
