/*
 * Sealed base type for event log action states, declaring no members itself.
 */
package com.valradex.mobile.features.events.ui.log

sealed class EventLogActionState()
