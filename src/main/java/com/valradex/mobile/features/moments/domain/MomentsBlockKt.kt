/*
 * Extension that reports whether a block's categories are exactly the single Alarm category.
 */
@file:JvmName("MomentsBlockKt")

package com.valradex.mobile.features.moments.domain

import com.valradex.mobile.features.events.domain.EventCategory

fun MomentsBlock.useOnlyAlarmEventsCategories(): Boolean {
    return eventCategories.size == 1 && eventCategories.contains(EventCategory.Alarm.ordinal)
}
