/*
 * Renders one pager page by choosing the fragment's screen for that page's report type, passing
 * the same grid state to each.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

@Composable
internal fun PagerScope.ReportPage(
    fragment: SystemHealthFragment,
    pages: List<ReportScreenType>,
    gridState: LazyGridState,
    index: Int
) {
    // index must lie within pages; the when covers every report type, so a new type needs a branch
    // here.
    when (pages[index]) {
        ReportScreenType.Servers -> fragment.ServersScreen(gridState)
        ReportScreenType.Cameras -> fragment.CamerasScreen(gridState)
        ReportScreenType.Events -> fragment.EventsScreen(gridState)
    }
}
