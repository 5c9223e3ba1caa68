/*
 * Sealed root of the settings states, so a when over them can be exhaustive.
 */
package com.valradex.mobile.features.moments.ui.settings.dto

sealed class EventsSettingsMomentsBlocksState
