/*
 * Shows event log filters while the owner's lifecycle is at least the given state;
 * repeatOnLifecycle restarts collection each time the lifecycle returns to that state and cancels
 * it when the lifecycle drops below. Data fills the filter strip, fades it in over the
 * placeholder, scrolls to the active filter and returns the event list to its top. Placeholder
 * fades the strip out, and unavailable hides it.
 */
package com.valradex.mobile.features.events.ui

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valradex.mobile.features.events.ui.filters.EventLogFilters
import com.valradex.mobile.features.events.ui.filters.EventLogFiltersData
import com.valradex.mobile.features.events.ui.filters.EventLogFiltersPlaceholder
import com.valradex.mobile.features.events.ui.filters.EventLogFiltersUnavailable
import com.valradex.mobile.gui.ext.crossFadeTo
import kotlinx.coroutines.flow.Flow

internal suspend fun EventsPanel.collectFilters(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<EventLogFilters>) =
    owner.repeatOnLifecycle(state) {
        flow.collect {
            when (it) {
                is EventLogFiltersData -> with(it.filters) {
                    // With a null adapter the list is dropped, but the fade and scrolls below
                    // still run.
                    filtersAdapter?.setData(this)
                    binding.filtersPlaceholder.crossFadeTo(binding.filtersRecyclerView)
                    // Only the first active filter is scrolled to; with none active the strip
                    // keeps its position.
                    find { i -> i.isActive }?.let {
                        binding.filtersRecyclerView.smoothScrollToPosition(indexOf(it))
                    }
                    binding.eventsRecyclerView.scrollToPosition(0)
                }

                is EventLogFiltersPlaceholder -> binding.filtersRecyclerView.crossFadeTo(
                    binding.filtersPlaceholder
                )

                is EventLogFiltersUnavailable -> binding.filtersRecyclerView.isVisible = false
            }
        }
    }
