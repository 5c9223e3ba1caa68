package com.valradex.mobile.features.moments.ui.settings.dto

/**
 * The idle state: nothing to show or do.
 */
data object None : EventsSettingsMomentsBlocksState()
