/*
 * Settings state carrying a refreshed event list, without the hint flag Loaded has.
 */
package com.valradex.mobile.features.moments.ui.settings.dto

data class Updated<T>(val statedEvents: List<StatedMomentEventType<T>>) :
    EventsSettingsMomentsBlocksState()
