/*
 * Wraps the view model's handleFilters as a suspend invoke operator, so callers call the handler
 * like a function to get EventLogFilters.
 */
package com.valradex.mobile.features.events.ui.viewmodel

import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFlowItem
import com.valradex.mobile.features.events.ui.filters.EventLogFilters

internal class LogFiltersFlowHandler(private val viewModel: EventsViewModel) {
    suspend operator fun invoke(item: EventsPanelFiltersRepositoryFlowItem): EventLogFilters {
        return viewModel.handleFilters(item)
    }
}
