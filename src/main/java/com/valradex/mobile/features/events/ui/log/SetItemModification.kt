/*
 * Action state pairing an ArchiveEvent with an item modification; its generated equality compares
 * both fields.
 */
package com.valradex.mobile.features.events.ui.log

import com.valradex.mobile.features.events.domain.ArchiveEvent

internal data class SetItemModification(
    val event: ArchiveEvent,
    val modification: EventLogItemModification
) : EventLogActionState()
