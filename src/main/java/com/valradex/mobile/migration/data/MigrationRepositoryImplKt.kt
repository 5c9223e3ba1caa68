/*
 * Names the DataStore file that MigrationRepositoryImpl uses for its migration flags.
 */
package com.valradex.mobile.migration.data

internal const val migrationPreferencesName = "migration_preferences"
