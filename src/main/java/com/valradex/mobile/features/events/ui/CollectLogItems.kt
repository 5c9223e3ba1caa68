/*
 * Collects log lists in the caller's coroutine, with no lifecycle gating. The adapter update is
 * launched separately, so the placeholder toggle and scroll can run before the adapter has the
 * list.
 */
package com.valradex.mobile.features.events.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.features.events.ui.log.EventLogDataItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal suspend fun EventsPanel.collectLogItems(owner: LifecycleOwner, flow: Flow<List<EventLogDataItem>>) =
    flow.collect {
        owner.lifecycleScope.launch { logAdapter?.setData(it) }
        setLogPlaceholderVisibility(it.isEmpty())
        binding.eventsRecyclerView.scrollToPosition(0)
    }
