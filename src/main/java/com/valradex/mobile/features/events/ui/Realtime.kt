/*
 * Live mode of the panel, one of the EventsPanelMode values.
 */
package com.valradex.mobile.features.events.ui

data object Realtime : EventsPanelMode()
