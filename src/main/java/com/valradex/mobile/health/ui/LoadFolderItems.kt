/*
 * Builds list items from the folders of one tree level and stores them in the given reference,
 * replacing its previous contents.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.health.domain.reports.HealthCamera

import kotlin.jvm.internal.Ref

internal suspend fun FiltersViewModel.loadFolderItems(
    folders: Ref.ObjectRef<List<CamerasReportStateItem>>,
    level: CamerasTreeLevel<HealthCamera>
) {
    folders.element = getFolderItems(level.folders)
}
