package com.valradex.mobile.features.events.domain

/**
 * Customized filter that differs from [DefaultEventFilter].
 */
data class CustomEventFilter(
    override val id: String,
    override val isActive: Boolean,
    val name: String,
    val filterInfo: EventFilterInfo
) : EventFilter(id, isActive)
