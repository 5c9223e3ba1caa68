package com.valradex.mobile.tree.domain

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig

/**
 * internal, so it is visible only inside this module.
 */
internal interface TreeFetcher {

    suspend fun await(): Boolean

    suspend fun startFetching(server: Server, serverConfig: ServerConfig)

    fun invalidate()
}
