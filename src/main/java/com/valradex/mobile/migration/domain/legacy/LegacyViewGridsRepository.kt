/*
 * Looks up legacy view grids by storage id, and an optional views file by server id.
 */
package com.valradex.mobile.migration.domain.legacy

import java.io.File

interface LegacyViewGridsRepository {
    fun getViewGrids(serverStorageId: String): List<LegacyViewGrid>
    fun getViewsFile(serverId: String): File?
}
