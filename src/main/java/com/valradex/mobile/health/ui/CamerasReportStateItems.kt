/*
 * Turns one camera-tree level into report state items by passing its folders or its cameras to the
 * view model's item builders. Building camera items suspends.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.health.domain.reports.HealthCamera

internal fun SystemHealthViewModel.folderItemsFor(
    level: CamerasTreeLevel<HealthCamera>,
): List<CamerasReportStateItem> = getFolderItems(level.folders)

internal suspend fun SystemHealthViewModel.cameraItemsFor(
    level: CamerasTreeLevel<HealthCamera>,
): List<CamerasReportStateItem> = getCameraItems(level.cameras)
