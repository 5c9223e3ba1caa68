/*
 * Watches the pager's settled page and, on each change, initializes the view model for that page's
 * report type, syncs the selected tab and logs an analytics event.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun SystemHealthFragment.collectSettledPages(
    pagerState: PagerState,
    pages: List<ReportScreenType>,
    onTabSelected: (Int) -> Unit
) {
    // The settled page changes only once a scroll ends, so pages passed during a swipe are not
    // reported.
    snapshotFlow { pagerState.settledPage }
        .distinctUntilChanged()
        .collect {
            viewModel.init(pages[it].reportType)
            // Compares the tab ordinal to the page index directly and calls back only when they
            // differ, avoiding a repeated selection.
            if (viewModel.flowSelectedTab.value.ordinal != it) {
                onTabSelected(it)
            }
            googleAnalyticsReporter.reportEvent(
                "system_health_tab",
                mapOf(
                    "screen_name" to when (pages[it]) {
                        ReportScreenType.Servers -> "tab_servers"
                        ReportScreenType.Cameras -> "tab_cameras"
                        ReportScreenType.Events -> "tab_events"
                    }
                )
            )
        }
}
