/*
 * Callbacks the panel's view model uses to open the archive, export, and report filter changes or
 * disabling.
 */
package com.valradex.mobile.features.events.ui

import android.graphics.RectF

import com.valradex.mobile.features.events.domain.ArchiveEvent

import java.time.LocalDateTime

interface EventsPanelRouter {
    /**
     * highlightedArea may be null when no area of the frame is to be marked.
     */
    fun openArchive(event: ArchiveEvent, highlightedArea: RectF? = null)
    fun notifyEventsFilterChanged()
    fun export(eventDateTime: LocalDateTime)
    fun notifyEventsPanelDisabled()
}
