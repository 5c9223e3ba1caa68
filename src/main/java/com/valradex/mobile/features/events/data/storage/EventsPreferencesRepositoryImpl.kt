/*
 * Stores the events panel's settings in a Preferences DataStore file named "events_preferences",
 * which is reached through the Context extension declared in the companion object. The
 * panel-disabled flag is exposed both as a flow that turns each stored snapshot into
 * EventsPreferences and through a suspend getter that reads one snapshot. Writes go through
 * DataStore edit. Each education type keeps its own boolean key, and a key that was never written
 * reads as false.
 */
package com.valradex.mobile.features.events.data.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.valradex.mobile.features.events.domain.EventsPanelEducation
import com.valradex.mobile.features.events.domain.EventsPreferences
import com.valradex.mobile.features.events.domain.EventsPreferencesRepository
import com.valradex.mobile.features.events.domain.OpenArchiveEducation
import com.valradex.mobile.features.events.domain.ShowEventsPanelEducation
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private const val IS_SHOW_EVENT_LOG_EDUCATION_SHOWED = "is_show_event_log_education_showed"
private const val IS_OPEN_ARCHIVE_EDUCATION_SHOWED = "is_open_archive_education_showed"
private const val IS_EVENTS_PANEL_DISABLED_KEY = "pref_is_events_panel_disabled_key"
private const val EVENTS_PREFERENCES_NAME = "events_preferences"

@Singleton
class EventsPreferencesRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : EventsPreferencesRepository {

    /**
     * These key names are what is saved on disk, so renaming one leaves earlier values unread and
     * they fall back to false.
     */
    object PreferencesKeys {
        val isEventsPanelDisabledKey = booleanPreferencesKey("pref_is_events_panel_disabled_key")
        val isShowEventLogEducationShowed =
            booleanPreferencesKey("is_show_event_log_education_showed")
        val isOpenArchiveEducationShowed =
            booleanPreferencesKey("is_open_archive_education_showed")
    }

    /**
     * An IOException while reading becomes an empty snapshot, so the panel reads as enabled
     * instead of the flow failing, while other exceptions still reach the collector.
     * distinctUntilChanged skips a value equal to the previous one, for example after a write that
     * only touched an education key.
     */
    override val flow: Flow<EventsPreferences> =
        context.dataStore.data.catch { exception ->
                // dataStore.data throws an IOException when an error is encountered when reading data
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map { preferences ->
                EventsPreferences(
                    preferences[PreferencesKeys.isEventsPanelDisabledKey] ?: false
                )
            }
            .distinctUntilChanged()

    /**
     * edit is an atomic read-modify-write that suspends until the change is stored, after which
     * the change also reaches flow.
     */
    override suspend fun updateIsEventsPanelDisabled(isEventsPanelDisabled: Boolean) {
        context.dataStore.edit { settings ->
            settings[PreferencesKeys.isEventsPanelDisabledKey] =
                isEventsPanelDisabled
        }
    }

    /**
     * first() reads the current snapshot and stops collecting. An absent key gives null, and null
     * == true gives false. This read has no catch, so read errors reach the caller.
     */
    override suspend fun getIsEventsPanelDisabled(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[PreferencesKeys.isEventsPanelDisabledKey] == true
    }

    override suspend fun updateIsEducationShowed(
        type: EventsPanelEducation,
        isEducationShowed: Boolean
    ) {

        // Each education type writes only its own key and leaves the other flag untouched.
        when (type) {
            is ShowEventsPanelEducation -> context.dataStore.edit { settings ->
                settings[PreferencesKeys.isShowEventLogEducationShowed] = isEducationShowed
            }
            is OpenArchiveEducation -> context.dataStore.edit { settings ->
                settings[PreferencesKeys.isOpenArchiveEducationShowed] = isEducationShowed
            }
        }
    }

    /**
     * Mirrors updateIsEducationShowed key for key, so a type that was never marked as shown reads
     * false.
     */
    override suspend fun getIsEducationShowed(type: EventsPanelEducation): Boolean {
        return when (type) {
            is ShowEventsPanelEducation -> {
                val preferences = context.dataStore.data.first()
                preferences[PreferencesKeys.isShowEventLogEducationShowed] == true
            }
            is OpenArchiveEducation -> {
                val preferences = context.dataStore.data.first()
                preferences[PreferencesKeys.isOpenArchiveEducationShowed] == true
            }
        }
    }

    companion object {
        /**
         * The delegate keeps a single DataStore per process for this file, and placing it in the
         * companion object means every repository instance shares it.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "events_preferences"
        )
    }
}
