package com.valradex.mobile.features.events.domain

/**
 * Filter of a predefined [DefaultEventPanelFilterType].
 */
data class DefaultEventFilter(
    override val id: String,
    override val isActive: Boolean,
    val type: DefaultEventPanelFilterType
) : EventFilter(id, isActive)
