/*
 * Two display modes for the event log: Normal or Placeholder.
 */
package com.valradex.mobile.features.events.ui.log

enum class EventLogDisplayingMode {
    Normal, Placeholder
}
