/*
 * Runs migrations and publishes their progress as MigrationStatus events.
 */
package com.valradex.mobile.migration.domain

import kotlinx.coroutines.flow.SharedFlow

interface MigrationManager {

    val flow: SharedFlow<MigrationStatus>

    fun performMigrations()
}
