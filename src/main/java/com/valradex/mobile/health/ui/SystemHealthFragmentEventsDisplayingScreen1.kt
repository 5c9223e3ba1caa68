package com.valradex.mobile.health.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.syncEventItems(
    gridState: LazyGridState,
    eventsState: SystemHealthState.EventReportState,
    items: SnapshotStateList<EventsReportStateItem>
) {
    // Remember the scroll position so it can be restored after the list is updated
    val initFirstVisibleItemIndex = gridState.firstVisibleItemIndex
    val initFirstVisibleItemScrollOffset =
        gridState.firstVisibleItemScrollOffset
    // Report items starting five positions before the end of the currently shown list
    val additionalEvents = eventsState.items.drop((items.size - 5).coerceAtLeast(0))

    // One frame callback applies the removal and the append together.
    withFrameNanos {
        items.removeIf { it is EventsReportStateItem.Loading }
        items.addAll(additionalEvents)
    }
    // Restore the scroll position on the next frame, after the list change is applied
    withFrameNanos {
        // The frame block cannot suspend, so the scroll is launched in the receiver scope.
        launch {
            gridState.scrollToItem(
                initFirstVisibleItemIndex,
                initFirstVisibleItemScrollOffset,
            )
        }

    }
}
