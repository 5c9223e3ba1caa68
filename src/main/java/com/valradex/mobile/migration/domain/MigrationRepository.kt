/*
 * Stores one Boolean result per migration, and each Migration constant carries the preference key
 * under which its result is kept.
 */
package com.valradex.mobile.migration.domain

interface MigrationRepository {

    suspend fun getMigrationResult(migration: Migration): Boolean

    suspend fun updateMigrationResult(migration: Migration, value: Boolean)

    enum class Migration(val prefKey: String) {
        ViewGrids("view_grids_pref_key"),
        Previews("previews_pref_key"),
        SendSound("send_sound_key"),
        WatermarksAndSystemHealth("watermarks_and_system_health_pref_key")
    }
}
