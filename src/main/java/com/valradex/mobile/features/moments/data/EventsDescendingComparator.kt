package com.valradex.mobile.features.moments.data

import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.Extensions.eventDateTime

/**
 * Orders events newest first by eventDateTime. Equal times compare as 0.
 */
internal class EventsDescendingComparator : Comparator<ArchiveEvent> {
    override fun compare(a: ArchiveEvent, b: ArchiveEvent): Int {
        return compareValues(b.eventDateTime, a.eventDateTime)
    }
}
