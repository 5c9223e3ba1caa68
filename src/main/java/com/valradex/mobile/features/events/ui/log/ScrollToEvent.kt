/*
 * Action state that carries the ArchiveEvent it names; its equality compares that event.
 */
package com.valradex.mobile.features.events.ui.log

import com.valradex.mobile.features.events.domain.ArchiveEvent

internal data class ScrollToEvent(
    val event: ArchiveEvent
) : EventLogActionState()
