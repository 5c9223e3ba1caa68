/*
 * Suspending extension forwarding the server and tree items unchanged to
 * AuthService.fillTreeItems.
 */
package com.valradex.mobile.Auth

suspend fun AuthService.fillTreeItemsForServer(server: ServerDto, viewGridsTreeItems: List<TreeItemDto>) {
    return this.fillTreeItems(server, viewGridsTreeItems)
}
