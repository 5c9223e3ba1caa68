/*
 * Stores a per-camera, per-server "mic hidden" flag in a Preferences DataStore tied to the
 * application context. Saves and deletes each run inside one edit transaction. Reads take the
 * first emitted snapshot, default to false when the key is absent, and treat read errors as empty
 * preferences. Keys combine the server storage id with the camera id, so the same camera id under
 * two servers keeps two separate flags.
 */
package com.valradex.mobile.duplex.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.valradex.mobile.duplex.domain.DuplexPreferencesRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * File name of the DataStore; renaming it points to a different file, so flags saved earlier would
 * no longer be found.
 */
private const val duplexPreferencesName = "duplex_preferences"

@Singleton
class DuplexPreferencesRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DuplexPreferencesRepository {

    override suspend fun saveMicHidden(
        cameraId: String,
        serverStorageId: String,
        isHidden: Boolean
    ) {
        context.dataStore.edit { prefs ->
            prefs[micHiddenKey(cameraId, serverStorageId)] = isHidden
        }
    }

    override suspend fun deleteMicHidden(
        cameraIds: List<String>,
        serverStorageId: String
    ) {
        // All removals go through one edit, so they are applied together; camera ids with no
        // stored key are simply skipped.
        context.dataStore.edit { prefs ->
            cameraIds.forEach { cameraId ->
                prefs.remove(micHiddenKey(cameraId, serverStorageId))
            }
        }
    }

    override suspend fun isMicHidden(
        cameraId: String,
        serverStorageId: String
    ): Boolean {
        return context.dataStore.data
            // Read errors fall back to empty preferences
            .catch { emit(emptyPreferences()) }
            .map { prefs -> prefs[micHiddenKey(cameraId, serverStorageId)] ?: false }
            .first()
    }

    /**
     * Example: server storage id "s1" and camera id "c7" give the key "mic_hidden_s1_c7".
     */
    private fun micHiddenKey(
        cameraId: String,
        serverStorageId: String
    ) = booleanPreferencesKey("mic_hidden_${serverStorageId}_$cameraId")

    companion object {
        // The delegate property yields a single DataStore for this name on any context, so every
        // caller reads and writes the same file.
        private val Context.dataStore by preferencesDataStore(
            name = duplexPreferencesName
        )
    }
}
