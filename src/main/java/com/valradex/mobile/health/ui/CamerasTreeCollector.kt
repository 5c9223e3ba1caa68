/*
 * Receives camera-tree levels only while the Cameras tab is selected. It makes sure a tree
 * navigator exists before the level is pushed into the cameras report state.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.health.domain.reports.HealthCamera
import kotlinx.coroutines.flow.FlowCollector

internal class CamerasTreeCollector(
    private val model: SystemHealthViewModel,
) : FlowCollector<CamerasTreeLevel<HealthCamera>> {
    override suspend fun emit(value: CamerasTreeLevel<HealthCamera>) {
        if (model._flowSelectedTab.value != ReportScreenType.Cameras) return
        model.cameraTreeHelper.createTreeNavigatorIfNeed()
        model.setCamerasReportState(value)
    }
}
