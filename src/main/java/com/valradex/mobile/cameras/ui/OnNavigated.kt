/*
 * Waits for the camera tree fetch, requests the entered folder's single level of items, then
 * publishes that folder as the navigation state.
 */
package com.valradex.mobile.cameras.ui

import com.valradex.mobile.tree.domain.TreeNavigator

internal suspend fun CamerasViewModel.onNavigated(currentFolder: TreeNavigator.TreeNavigationItem) {
    camerasTreeFetcher.await()
    camerasTreeManager.requestOneLevelItems(currentFolder.id)
    setNavigationState(currentFolder)
}
