/*
 * Stores one completion flag per migration in a Preferences DataStore. Each Migration entry maps
 * to a boolean key named by its prefKey. Reads return the stored flag, or false when it is absent
 * or unreadable, and writes edit that single key. As a Singleton bound to the application context,
 * it shares one DataStore across the app.
 */
package com.valradex.mobile.migration.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.valradex.mobile.migration.domain.MigrationRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

@Singleton
class MigrationRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : MigrationRepository {

    companion object {

        /**
         * Declared in the companion, so every access through context uses one delegate, and the
         * app keeps a single DataStore for this file name.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = migrationPreferencesName
        )
    }

    /**
     * Built once from every enum entry. If two entries share a prefKey, they read and write the
     * same stored flag.
     */
    private val keys: Map<MigrationRepository.Migration, Preferences.Key<Boolean>> =
        MigrationRepository.Migration.entries.associateWith {
            booleanPreferencesKey(it.prefKey)
        }

    override suspend fun getMigrationResult(
        migration: MigrationRepository.Migration
    ): Boolean {

        // A migration with no key counts as not done.
        val key = keys[migration] ?: return false

        // An IOException while reading yields empty preferences and so false, while other errors
        // propagate. firstOrNull takes only the current snapshot.
        return context.dataStore.data
            .catch { e ->
                if (e is IOException) emit(emptyPreferences()) else throw e
            }
            .firstOrNull()
            ?.get(key) ?: false
    }

    override suspend fun updateMigrationResult(
        migration: MigrationRepository.Migration,
        value: Boolean
    ) {

        // A migration with no key is skipped without writing anything.
        val key = keys[migration] ?: return
        context.dataStore.edit { it[key] = value }
    }
}
