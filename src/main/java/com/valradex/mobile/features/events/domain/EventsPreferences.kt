/*
 * Immutable value holding whether the events panel is turned off.
 */
package com.valradex.mobile.features.events.domain

data class EventsPreferences(val isEventsPanelDisabled: Boolean)
