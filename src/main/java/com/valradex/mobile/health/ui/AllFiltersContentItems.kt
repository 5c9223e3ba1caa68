/*
 * Builds the body of the all-filters card as a composable lambda: one item per available filter
 * type, each followed by a 10 dp gap, then the non-cameras checkbox row. The items themselves are
 * drawn by the fragment's own composables.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valradex.mobile.health.domain.enums.EventsLogFilterType

/**
 * Создаёт content карточки всех фильтров в зависимости от доступных фильтров
 */
class AllFiltersContentItems(
    private val getAvailableFilters: () -> List<EventsLogFilterType>,
    private val fragment: FiltersFragment,
) {
    /**
     * Rows follow the enum's declaration order, not the order of the list from
     * getAvailableFilters. A type listed twice still gives one row, and the list is read again
     * each time the lambda composes.
     */
    operator fun invoke(): @Composable (ColumnScope.() -> Unit) = {
        val availableFilters = getAvailableFilters()
        EventsLogFilterType.entries
            .filter { it in availableFilters }
            .forEach { page ->
                with(fragment) {
                    FilterListItem(page)
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        fragment.NonCamerasFilter()
    }
}
