/*
 * Invoking this appends one server's moment blocks, and then each block's moments, to the two
 * given lists through AccountManagerImpl.fillMoments.
 */
package com.valradex.mobile.auth.data

import com.valradex.mobile.auth.domain.model.MomentBlockDto
import com.valradex.mobile.auth.domain.model.MomentDto
import com.valradex.mobile.auth.domain.model.ServerAuthDto

class FillMomentsTask(
    private val accountManager: AccountManagerImpl,
    private val server: ServerAuthDto,
    private val momentsBlocks: MutableList<MomentBlockDto>,
    private val moments: MutableList<MomentDto>
) {
    suspend operator fun invoke() {
        accountManager.fillMoments(server, momentsBlocks, moments)
    }
}
