/*
 * Settings state for moving on: target block, selection mode, navigation and title resources.
 */
package com.valradex.mobile.features.moments.ui.settings.dto

data class NavigateNext(
    val blockId: String,
    val multiSelectionEnabled: Boolean,
    val navigationResId: Int,
    val titleResId: Int
) : EventsSettingsMomentsBlocksState()
