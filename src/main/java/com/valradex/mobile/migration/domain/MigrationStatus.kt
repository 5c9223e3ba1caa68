/*
 * Progress states a migration run reports: Started, then Completed.
 */
package com.valradex.mobile.migration.domain

sealed interface MigrationStatus {
    data object Started : MigrationStatus
    data object Completed : MigrationStatus
}
