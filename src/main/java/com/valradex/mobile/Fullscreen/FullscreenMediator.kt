/*
 * Connects the fullscreen screen's events panel and archive panel to the view model, controller
 * and export manager. It implements both router interfaces, so panel callbacks arrive here and
 * become view-model calls, panel updates or an export. An export stores the chosen event time,
 * asks the controller for write-storage permission, and on grant starts a clip centred on the
 * event, showing a toast if permission is denied or the export fails to start. The panel mode is
 * chosen off the main thread from the view model's archive state: Realtime when archive mode is
 * off, otherwise Archive with params built from the visible window and current time. Archive-param
 * notifications rebuild the same params and push them to the panel, and only a newly selected time
 * asks it to find the nearest event.
 */
package com.valradex.mobile.Fullscreen

import android.content.Context
import android.graphics.RectF
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.valradex.mobile.core.common.R
import com.valradex.mobile.Archive.ArchivePanelRouter
import com.valradex.mobile.Archive.ExportManager
import com.valradex.mobile.Fullscreen.ViewModel.FullscreenViewModel
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.PermissionResultListener
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.Extensions.getEventDateTime
import com.valradex.mobile.features.events.ui.Archive
import com.valradex.mobile.features.events.ui.ArchiveParams
import com.valradex.mobile.features.events.ui.EventsPanel
import com.valradex.mobile.features.events.ui.EventsPanelMode
import com.valradex.mobile.features.events.ui.EventsPanelRouter
import com.valradex.mobile.features.events.ui.Realtime

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.LocalDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Total length of an exported clip in seconds; export splits it evenly, so integer division gives
 * 7 seconds before and 7 after the event.
 */
private const val exportedSeconds: Long = 14 //7 до + 7 после

class FullscreenMediator @AssistedInject constructor(
    @Assisted val guiContext: Context,
    @Assisted val camera: Camera,
    @Assisted private val fullScreenController:  FullScreenController,
    @Assisted private val fullscreenViewModel: FullscreenViewModel,
    @Assisted private val eventsPanel: EventsPanel,
    @Assisted private val lifecycleOwner: LifecycleOwner,
    val exportManager: ExportManager,
    val localizationService: LocalizationService,
    val logger: Logger
): EventsPanelRouter, ArchivePanelRouter {

    /**
     * Holds the event time of the latest export request; it is set before permission is requested,
     * checked by the grant callback, and never cleared here.
     */
    var eventDateTimeForExport: LocalDateTime? = null

    /**
     * The permission result arrives later through the listener, whose callbacks are suspend
     * functions, so each toast is shown from the main dispatcher.
     */
    override fun export(eventDateTime: LocalDateTime) {
        eventDateTimeForExport = eventDateTime
        fullScreenController.requestWriteStoragePermission(object: PermissionResultListener{
            override suspend fun onPermissionDenied() {
                withContext(Dispatchers.Main){
                    Toast.makeText(
                        guiContext,
                        localizationService.getLocalizedString(R.string.permission_export_denied),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            override suspend fun onPermissionGranted() {
                // Returns without exporting when no event time is stored.
                if (eventDateTimeForExport == null) return
                try {
                    // For an event at time T this gives the range T-7s to T+7s, since 14 / 2 is 7.
                    val startDateTime: LocalDateTime = eventDateTime.minusSeconds(exportedSeconds / 2)
                    val endDateTime: LocalDateTime = eventDateTime.plusSeconds(exportedSeconds / 2)

                    exportManager.startExport(camera, startDateTime, endDateTime)
                } catch (e: Exception) {
                    logger.logError(e, "e816e90d-c516-4afd-8122-57ed59a43df3", "fail start export")
                    withContext(Dispatchers.Main){
                        Toast.makeText(
                            guiContext,
                            localizationService.getLocalizedString(R.string.file_saving_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * Asks the view model to highlight the archive frame at the event's time, passing along the
     * optional area to mark on it.
     */
    override fun openArchive(event: ArchiveEvent, highlightedArea: RectF?) {
        val eventDateTime = event.getEventDateTime()
        fullscreenViewModel.highlightArchiveFrame(eventDateTime, highlightedArea)
    }

    override fun notifyEventsFilterChanged() {
        fullscreenViewModel.onEventsFilterChanged()
    }

    /**
     * Disabling the panel is handled the same way as a filter change.
     */
    override fun notifyEventsPanelDisabled() {
        fullscreenViewModel.onEventsFilterChanged()
    }

    /**
     * Refreshes the panel's archive params without searching for the nearest event.
     */
    override fun notifyArchiveParamsChanged() {
        updateArchiveModeParams(false)
    }

    /**
     * A newly selected archive time also asks the panel to find the nearest event.
     */
    override fun notifyNewArchiveTimeSelected() {
        updateArchiveModeParams(true)
    }

    fun setEventsPanelMode() {
        // The coroutine is tied to the lifecycle owner, so it is cancelled when that lifecycle
        // ends; setMode runs only after selectMode returns.
        lifecycleOwner.lifecycleScope.launch {
            eventsPanel.setMode(selectMode())
        }
    }

    fun disableEventsPanel() {
        eventsPanel.disableEventsPanel()
    }

    fun toggleEventsPanel() {
        eventsPanel.toggleEventsPanel()
    }

    /**
     * The work runs on the IO dispatcher, and the result comes back to the caller's context before
     * setMode uses it.
     */
    private suspend fun selectMode() : EventsPanelMode {
        return withContext(Dispatchers.IO) {
            if (!fullscreenViewModel.isArchiveModeActiveValue())
                return@withContext Realtime
            val archiveCurrentStateManager = fullscreenViewModel.archiveCurrentStateManager
            val params = ArchiveParams(
                archiveCurrentStateManager.startVisibleTime,
                archiveCurrentStateManager.endVisibleTime,
                archiveCurrentStateManager.currentTimeUtc
            )
            return@withContext Archive(params)
        }
    }

    /**
     * Builds the same params as selectMode, but on the caller's thread and without checking
     * whether archive mode is active.
     */
    private fun updateArchiveModeParams(needFindNearestEvent: Boolean) {
        val archiveCurrentStateManager = fullscreenViewModel.archiveCurrentStateManager
        val params = ArchiveParams(
            archiveCurrentStateManager.startVisibleTime,
            archiveCurrentStateManager.endVisibleTime,
            archiveCurrentStateManager.currentTimeUtc
        )
        eventsPanel.updateArchiveModeParams(params, needFindNearestEvent)
    }
}
