/*
 * Invoking this appends one server's editable, non-default view-grid tree items to the given list
 * through AccountManagerImpl.fillTreeItems.
 */
package com.valradex.mobile.auth.data

import com.valradex.mobile.auth.domain.model.ServerAuthDto
import com.valradex.mobile.auth.domain.model.TreeItemDto

class FillTreeItemsTask(
    private val accountManager: AccountManagerImpl,
    private val server: ServerAuthDto,
    private val viewGridsTreeItems: MutableList<TreeItemDto>
) {
    suspend operator fun invoke() {
        accountManager.fillTreeItems(server, viewGridsTreeItems)
    }
}
