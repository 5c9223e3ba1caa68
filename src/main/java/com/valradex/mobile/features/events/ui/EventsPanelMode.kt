/*
 * Closed set of display modes that the panel passes to its view model.
 */
package com.valradex.mobile.features.events.ui

sealed class EventsPanelMode
