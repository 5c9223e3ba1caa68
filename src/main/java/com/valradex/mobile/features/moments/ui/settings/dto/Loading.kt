package com.valradex.mobile.features.moments.ui.settings.dto

/**
 * The event counts are being loaded.
 */
data object Loading : EventsSettingsMomentsBlocksState()
