/*
 * Looks up view grids by storage id, and a server's views file, which may be null.
 */
package com.valradex.mobile.core.common.services

import com.valradex.mobile.core.common.models.ViewGrid
import java.io.File

interface CurrentAppViewGridsRepository {

    fun getViewGrids(serverStorageId: String): List<ViewGrid>

    fun getViewsFile(serverId: String): File?
}
