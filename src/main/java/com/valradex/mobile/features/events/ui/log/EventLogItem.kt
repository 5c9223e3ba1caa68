/*
 * Sealed base type for the rows of the event log list.
 */
package com.valradex.mobile.features.events.ui.log

sealed class EventLogItem
