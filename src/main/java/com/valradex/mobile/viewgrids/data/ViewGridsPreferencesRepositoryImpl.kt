/*
 * Stores view-grid preferences in a Preferences DataStore: the tree display mode, kept as an enum
 * ordinal, and two booleans for whether each education hint has been shown. A continuous flow and
 * one-shot getters read the same store, and each turns an IOException into empty preferences so
 * defaults apply. Update methods write single keys through edit. All access goes through one
 * DataStore instance held on the companion.
 */
package com.valradex.mobile.viewgrids.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valradex.mobile.tree.domain.TreeDisplayingMode
import com.valradex.mobile.viewgrids.domain.ViewGridsPreferencesRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

private const val viewGridsPreferencesName = "view_grids_preferences"
private const val wasLongTapEducationShownKey = "view_grid_open_editing_mode_education_was_shown"
private const val wasDragAndDropEducationShownKey = "view_grid_edit_mode_education_was_shown"
private const val displayModeKey = "pref_display_mode_key"

@Singleton
class ViewGridsPreferencesRepositoryImpl @Inject constructor(
    @param:ApplicationContext private val context: Context
) : ViewGridsPreferencesRepository {

    /**
     * Emits the current preferences and again after each change. Mapping the ordinal through
     * getOrNull means a stored value outside the entries range falls back to
     * DefaultValues.displayMode, just as a missing one does.
     */
    override val flow: Flow<ViewGridsPreferencesRepository.ViewGridsPreferences> = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // A read failure gives empty preferences instead of ending the flow with an error,
                // so collectors see defaults.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            ViewGridsPreferencesRepository.ViewGridsPreferences(
                displayMode = preferences[PreferencesKeys.displayModePrefKey]
                    ?.let { ordinal -> TreeDisplayingMode.entries.getOrNull(ordinal) }
                    ?: DefaultValues.displayMode
            )
        }
        .distinctUntilChanged()

    /**
     * The mode is saved by ordinal, so reordering TreeDisplayingMode entries changes what stored
     * values mean. The trailing let discards the Preferences returned by edit so the function
     * returns Unit.
     */
    override suspend fun updateDisplayMode(
        displayMode: TreeDisplayingMode
    ) = context.dataStore.edit { preferences ->
        preferences[PreferencesKeys.displayModePrefKey] = displayMode.ordinal
    }.let { Unit }

    /**
     * Takes one snapshot with firstOrNull instead of collecting. It resolves the value the same
     * way as flow and returns the default when the key is absent, out of range or unreadable.
     */
    override suspend fun getDisplayMode(): TreeDisplayingMode = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .firstOrNull()
        ?.let { preferences ->
            preferences[PreferencesKeys.displayModePrefKey]
                ?.let { ordinal -> TreeDisplayingMode.entries.getOrNull(ordinal) }
        }
        ?: DefaultValues.displayMode

    override suspend fun updateWasLongTapEducationShown(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.wasLongTapEducationShownPrefKey] = value
        }
    }

    /**
     * Returns false until updateWasLongTapEducationShown(true) has been stored, and also when the
     * read fails with an IOException.
     */
    override suspend fun getWasLongTapEducationShown(): Boolean = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .firstOrNull()
        ?.let { preferences ->
            preferences[PreferencesKeys.wasLongTapEducationShownPrefKey]
        }
        ?: false

    override suspend fun updateWasDragAndDropEducationShown(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.wasDragAndDropEducationShownPrefKey] = value
        }
    }

    /**
     * Works like the long-tap getter but reads its own key, so the two flags are tracked
     * independently.
     */
    override suspend fun getWasDragAndDropEducationShown(): Boolean = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .firstOrNull()
        ?.let { preferences ->
            preferences[PreferencesKeys.wasDragAndDropEducationShownPrefKey]
        }
        ?: false

    companion object {
        /**
         * Declared once so every call shares one DataStore for this file name, because DataStore
         * does not allow two active instances over the same file.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = viewGridsPreferencesName
        )
    }

    object PreferencesKeys {
        val displayModePrefKey = intPreferencesKey(name = displayModeKey)

        val wasLongTapEducationShownPrefKey = booleanPreferencesKey(
            name = wasLongTapEducationShownKey
        )

        val wasDragAndDropEducationShownPrefKey = booleanPreferencesKey(
            name = wasDragAndDropEducationShownKey
        )
    }

    object DefaultValues {
        val displayMode = TreeDisplayingMode.List
    }

}
