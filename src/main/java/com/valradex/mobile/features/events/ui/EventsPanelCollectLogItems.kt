/*
 * Feeds paged log items into the panel's adapter only while the owner is at least in the given
 * lifecycle state.
 */
package com.valradex.mobile.features.events.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun EventsPanel.collectLogItems(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    logItemsFlow: Flow<PagingData<EventLogUiItem>>,
    lifecycleOwner: LifecycleOwner
) {
    owner.repeatOnLifecycle(state) {
        // The adapter gets lifecycleOwner's lifecycle, which is a separate parameter from the
        // owner that gates collection.
        logItemsFlow.collectLatest { data ->
            logAdapter?.submitData(lifecycleOwner.lifecycle, data)
        }
    }
}
