/*
 * Shows the servers report: a placeholder when there are no items, otherwise a lazy grid of cards
 * with a scroll-up button overlaid. Normal items become cards whose expand and additional-info
 * clicks go back through the two toggle callbacks, and loading items become placeholder cards.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.grid.LazyGridState

import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.health.ui.components.CommonControls
import com.valradex.mobile.health.ui.components.ServerTab

@Composable
fun SystemHealthFragment.ServersGridContent(
    currentState: SystemHealthState.ServersReportState,
    params: LazyGrid.LazyGridParams,
    state: LazyGridState,
    toggleProblems: (ServersReportStateItem.NormalItem) -> Unit,
    toggleAdditionalInfo: (ServersReportStateItem.NormalItem) -> Unit
) {
    // Only an empty list shows the placeholder; loading items count as content, so a list holding
    // only loading entries still shows the grid.
    if (currentState.items.isEmpty()) {
        CommonControls.EmptyScreen(
            CommonControls.EmptyScreenRes.ServersIcon.resId,
            CommonControls.EmptyScreenRes.ServersText.resId
        )
    } else {
        Box {
            // Items are keyed by id, so ids must be unique within the list.
            LazyGrid.CommonLazyGrid(
                params = params,
                state = state,
                items = currentState.items,
                itemKey = { _, item -> item.id },
                itemContent = { item ->
                    when (item) {
                        is ServersReportStateItem.NormalItem -> {
                            ServerTab.ServerCard(
                                item,
                                onClickExpand = { toggleProblems(item) },
                                onShowAdditionalInfo = { toggleAdditionalInfo(item) }
                            )
                        }

                        is ServersReportStateItem.LoadingItem -> {
                            ServerTab.LoadingServerCard(item)
                        }
                    }
                }
            )

            // Drawn after the grid inside the Box, so it sits on top of it at the bottom-right and
            // shares its scroll state.
            FabUp(Modifier.align(alignment = Alignment.BottomEnd), state, 3)
        }
    }
}
