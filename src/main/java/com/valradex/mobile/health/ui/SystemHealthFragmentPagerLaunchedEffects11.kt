/*
 * Moves the pager to the selected tab with an animated scroll.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerToSelectedPage(
    pagerState: PagerState,
    selectedIndex: Int
) {
    // Skips the animation when the pager already shows that page, e.g. selectedIndex 2 with
    // currentPage 2.
    if (pagerState.currentPage != selectedIndex) {
        pagerState.animateScrollToPage(selectedIndex)
    }
}
