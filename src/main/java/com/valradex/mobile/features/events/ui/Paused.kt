package com.valradex.mobile.features.events.ui

/**
 * The panel mode while nothing is loaded: all jobs are stopped.
 */
data object Paused : EventsPanelMode()
