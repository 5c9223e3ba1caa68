/*
 * Settings state holding the full stated event list plus a hint flag.
 */
package com.valradex.mobile.features.moments.ui.settings.dto

data class Loaded<T>(
    val useHint: Boolean,
    val statedEvents: List<StatedMomentEventType<T>>
) : EventsSettingsMomentsBlocksState()
