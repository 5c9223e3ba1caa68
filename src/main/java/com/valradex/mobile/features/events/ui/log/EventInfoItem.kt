/*
 * Wraps an EventInfo as an EventLogItemModification variant, equal when its EventInfo is.
 */
package com.valradex.mobile.features.events.ui.log

data class EventInfoItem(val eventInfo: EventInfo) : EventLogItemModification()
