/*
 * Holds the minimum migration duration, 1000 ms, as a file-private constant.
 */
package com.valradex.mobile.migration.data

private const val minMigrationTimeMs = 1000L
