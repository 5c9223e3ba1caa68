/*
 * Orders archive events by eventDateTime, earliest first, delegating to compareValues, so events
 * with equal times compare as 0.
 */
package com.valradex.mobile.features.events.ui.viewmodel

import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.Extensions.eventDateTime

import kotlin.comparisons.compareValues

internal class EventDateTimeComparator : Comparator<ArchiveEvent> {
    override fun compare(a: ArchiveEvent, b: ArchiveEvent): Int {
        return compareValues(a.eventDateTime, b.eventDateTime)
    }
}
