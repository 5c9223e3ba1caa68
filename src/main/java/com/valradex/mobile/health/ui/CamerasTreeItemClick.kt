/*
 * Turns a click on a cameras filter tree row into an action: a camera row toggles its Cameras
 * filter, and a folder row opens that folder.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.reports.HealthCamera

internal fun FiltersViewModel.handleCamerasTreeItemClick(
    item: CamerasReportStateItem,
    level: CamerasTreeLevel<HealthCamera>
) {
    when (item) {
        is CamerasReportStateItem.Item -> {
            // A camera row whose checked state is null is ignored. Otherwise the filter is set to
            // the opposite state, so a checked camera becomes unchecked.
            val checked = item.checked ?: return
            setTreeItemFilter(EventsLogFilterType.Cameras, item, level, false, !checked)

        }

        is CamerasReportStateItem.Folder,
        is CamerasReportStateItem.ServerFolder -> {
            cameraTreeHelper.goToFolder(item)
        }
    }
}
