/*
 * Gates one-time education prompts for the events panel. notifyCanShowEducation emits a type only
 * while the preferences repository has not marked it shown. saveEducationWasShown marks it in the
 * background, so a collector shows the prompt and then calls it to suppress later notifications.
 */
package com.valradex.mobile.features.events.data.services

import com.valradex.mobile.features.events.domain.EventsPanelEducation
import com.valradex.mobile.features.events.domain.EventsPanelEducationManager
import com.valradex.mobile.features.events.domain.EventsPreferencesRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Singleton
class EventsPanelEducationManagerImpl @Inject constructor(
    private val eventsPreferencesRepository: EventsPreferencesRepository,
) : EventsPanelEducationManager {

    /**
     * There is no replay, so a type emitted while nothing collects is dropped; with collectors
     * present, emit suspends until each has received it.
     */
    private val _flow = MutableSharedFlow<EventsPanelEducation>()
    override val flow: SharedFlow<EventsPanelEducation> = _flow.asSharedFlow()

    override suspend fun notifyCanShowEducation(type: EventsPanelEducation) {
        if (eventsPreferencesRepository.getIsEducationShowed(type)) {
            return
        }

        _flow.emit(type)
    }

    /**
     * Returns before the write completes, so a notifyCanShowEducation call made immediately
     * afterwards may still read the type as not shown.
     */
    override fun saveEducationWasShown(type: EventsPanelEducation) {
        CoroutineScope(Dispatchers.IO).launch {
            eventsPreferencesRepository.updateIsEducationShowed(type, true)
        }
    }
}
