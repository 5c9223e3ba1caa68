/*
 * Education kinds arrive through flow after notifyCanShowEducation; saveEducationWasShown records
 * one as shown, without suspending.
 */
package com.valradex.mobile.features.events.domain

import kotlinx.coroutines.flow.SharedFlow

interface EventsPanelEducationManager {

    val flow: SharedFlow<EventsPanelEducation>

    suspend fun notifyCanShowEducation(type: EventsPanelEducation)

    fun saveEducationWasShown(type: EventsPanelEducation)
}
