/*
 * Stores events-panel settings, exposing them as a Flow for observers plus suspending reads and
 * writes of the disabled flag and of a per-education shown flag.
 */
package com.valradex.mobile.features.events.domain

import kotlinx.coroutines.flow.Flow

interface EventsPreferencesRepository {

    val flow: Flow<EventsPreferences>

    suspend fun getIsEventsPanelDisabled(): Boolean

    suspend fun updateIsEventsPanelDisabled(isEventsPanelDisabled: Boolean)

    suspend fun getIsEducationShowed(type: EventsPanelEducation): Boolean

    suspend fun updateIsEducationShowed(type: EventsPanelEducation, isEducationShowed: Boolean)
}
