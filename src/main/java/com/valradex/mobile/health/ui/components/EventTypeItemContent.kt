package com.valradex.mobile.health.ui.components

import androidx.compose.runtime.Composable

/**
 * Only the click callback is fixed when the object is built. The item comes in on each call of the
 * lambda.
 */
internal class EventTypeItemContent(
    private val onEventTypeItemClicked: (String) -> Unit
) {
    // Renders a single event type entry of the event type filter list
    val content: @Composable (Filters.EventTypeItem) -> Unit = { item ->
        Filters.EventTypeItem(
            item = item,
            onEventTypeItemClicked = onEventTypeItemClicked
        )
    }
}
