/*
 * Collects camera tree levels for the filters view model and passes each level on to be handled.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.reports.HealthCamera

import kotlinx.coroutines.flow.FlowCollector

internal class TreeLevelCollector(private val viewModel: FiltersViewModel) :
    FlowCollector<CamerasTreeLevel<HealthCamera>> {
    override suspend fun emit(level: CamerasTreeLevel<HealthCamera>) {
        // Levels that arrive while the current filter page is neither Cameras nor Servers are
        // dropped.
        if (viewModel._currentFilterPage.value != EventsLogFilterType.Cameras &&
            viewModel._currentFilterPage.value != EventsLogFilterType.Servers
        ) return

        // A tree navigator is created when needed before the level is handled, so one is in place
        // when handleTreeLevel runs.
        viewModel.cameraTreeHelper.createTreeNavigatorIfNeed()

        viewModel.handleTreeLevel(level)
    }
}
