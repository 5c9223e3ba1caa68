package com.valradex.mobile.tree.domain

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig

/**
 * Base of the per-tree fetchers (cameras, view grids), which are public.
 */
interface TreeFetcher {

    suspend fun await(): Boolean

    suspend fun startFetching(server: Server, serverConfig: ServerConfig)

    fun invalidate()
}
