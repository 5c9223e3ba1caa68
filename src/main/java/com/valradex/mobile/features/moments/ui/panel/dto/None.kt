package com.valradex.mobile.features.moments.ui.panel.dto

/**
 * Nothing to watch: the idle watch state.
 */
data object None : WatchState()
