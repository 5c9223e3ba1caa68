/*
 * Invoking this appends one server's editable view grids, with their cells, to the given list
 * through AccountManagerImpl.fillViewGrids.
 */
package com.valradex.mobile.auth.data

import com.valradex.mobile.auth.domain.model.ServerAuthDto
import com.valradex.mobile.auth.domain.model.ViewGridDto

class FillViewGridsTask(
    private val accountManager: AccountManagerImpl,
    private val server: ServerAuthDto,
    private val viewGrids: MutableList<ViewGridDto>
) {
    suspend operator fun invoke() {
        accountManager.fillViewGrids(server, viewGrids)
    }
}
