/*
 * Settings state for a failure, carrying an integer popStackId.
 */
package com.valradex.mobile.features.moments.ui.settings.dto

data class Error(val popStackId: Int) : EventsSettingsMomentsBlocksState()
