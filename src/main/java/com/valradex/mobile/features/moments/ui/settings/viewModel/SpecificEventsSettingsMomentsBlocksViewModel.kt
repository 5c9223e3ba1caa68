/*
 * Drives the screen for choosing which specific event types a moments block watches, on top of
 * BaseEventsSettingsMomentsBlocksViewModel. initEvents restores the block's saved selection, shows
 * the sibling event types of the block's sub type with placeholder counts, then replaces them with
 * real moment counts fetched in parallel. User selections go into the shared
 * selectedItemsForMultiSelection list, which also gates the next step. navigateNext writes that
 * list to the edit manager, reports analytics and emits the navigation state.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel

import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.events.domain.EventSubType
import com.valradex.mobile.features.events.domain.EventType
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.useOnlyAlarmEventsCategories
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.settings.dto.Loaded
import com.valradex.mobile.features.moments.ui.settings.dto.NavigateNext
import com.valradex.mobile.features.moments.ui.settings.dto.StatedMomentEventType
import com.valradex.mobile.features.moments.ui.settings.dto.Updated
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SpecificEventsSettingsMomentsBlocksViewModel @Inject constructor(
    momentsBlocksEditManager: MomentsBlocksEditManager,
    localizationService : LocalizationService,
    serverManager: ServerManager,
    momentsBlocksManager: MomentsBlocksManager,
    momentsBlocksEducationManager: MomentsBlocksEducationManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter
) : BaseEventsSettingsMomentsBlocksViewModel<EventType>(
    momentsBlocksManager,
    localizationService,
    serverManager,
    momentsBlocksEditManager,
    momentsBlocksEducationManager
) {


    /**
     * Replaces the shared selection entirely, so duplicates never build up. Next stays disabled
     * while nothing is chosen or the base class has no momentsBlock yet.
     */
    override fun onSelectionChanged(selectedItems: List<EventType>) {
        selectedItemsForMultiSelection.clear()
        selectedItemsForMultiSelection.addAll(selectedItems)
        _isNextStepEnabled.value = selectedItems.isNotEmpty() && momentsBlock != null
    }

    override suspend fun initEvents(
        block: MomentsBlock,
        server: Server,
        serverConfig: ServerConfig
    ) {
        // Saved ids for which fromIdOrNull yields null are dropped here. This keeps the selection
        // to known EventType values.
        withContext(Dispatchers.Main) {
            onSelectionChanged(block.events.mapNotNull { EventType.fromIdOrNull(it) })
        }

        // Publishes a placeholder list first, so the screen has rows while the slower counting
        // below runs.
        setEventsWithLoadingState(block, server)

        // The block must hold at least one event, as first() throws on an empty list. The sub type
        // is matched case-insensitively, so a saved id "Motion" matches eventTypeId "motion". If
        // no sub type matches, the method returns and the placeholder state stays.
        val firstEventTypeId = block.events.first().lowercase()
        val targetSubType = EventSubType.entries.find { subType ->
            subType.eventTypes.any { it.eventTypeId.lowercase() == firstEventTypeId.lowercase() }
        } ?: return

        // Counts moments for every event type of the sub type in parallel
        val statedEvents = withContext(Dispatchers.IO) {
            // Starts one async query per event type. awaitAll returns results in the sub type's
            // own order, so the rows keep that order.
            targetSubType.eventTypes
                .map { eventType ->
                    async {
                        // Each query covers only this event type, on the block's cameras, from
                        // timeFrom to utcNow. It is limited to alarm categories when the block
                        // asks for that.
                        val moments = momentsBlocksManager.getMoments(
                            server = server,
                            serverConfig = serverConfig,
                            eventIds = listOf(eventType.eventTypeId),
                            cameraIds = block.cameras,
                            fromTimeUtc = timeFrom,
                            toTimeUtc = utcNow,
                            limit = 51,
                            isOnlyAlarms = block.useOnlyAlarmEventsCategories()
                        )
                        // The event type is paired with its count so the mapping below can build
                        // rows after all queries finish.
                        eventType to moments.size
                    }
                }
                .awaitAll()
                .map { (eventType, size) ->
                    StatedMomentEventType(
                        localizedName = removeCameraAnalyticsSubString(eventType),
                        isSelected = block.events.contains(eventType.eventTypeId),
                        eventsCount = size,
                        item = eventType,
                        id = eventType.eventTypeId
                    )
                }
        }

        // Replaces the placeholder rows published by setEventsWithLoadingState with the counted
        // ones.
        updateState(Updated(statedEvents))
    }

    /**
     * Uses the same precondition as initEvents: the block must have at least one event. Here ids
     * are compared exactly, not lowercased. Every row carries ITEMS_COUNT_IF_STATE_IS_LOADING as
     * its count.
     */
    override suspend fun setEventsWithLoadingState(block: MomentsBlock, server: Server) {
        val firstEventTypeId = block.events.first()
        val targetEventSubType = EventSubType.entries
            .find { subType ->
                subType.eventTypes.any {
                    it.eventTypeId == firstEventTypeId
                }
            } ?: return
        val statedEvents = targetEventSubType.eventTypes
            .map { eventType ->
                StatedMomentEventType(
                    localizedName = removeCameraAnalyticsSubString(eventType),
                    isSelected = block.events.contains(eventType.eventTypeId),
                    eventsCount = ITEMS_COUNT_IF_STATE_IS_LOADING,
                    item = eventType,
                    id = eventType.eventTypeId
                )
            }

        updateState(
            Loaded(false, statedEvents)
        )
    }

    /**
     * Order matters: the chosen ids are saved to the edit manager before the navigation state is
     * emitted. This way the next screen sees them.
     */
    override fun navigateNext(server: Server, momentsBlock: MomentsBlock) {
        momentsBlocksEditManager.updateTempMomentBlockEvents(selectedItemsForMultiSelection.map {
            it.eventTypeId
        })
        // Reports one event per selected type, using ordinal + 1, so the first enum entry is
        // reported as 1.
        selectedItemsForMultiSelection.forEach {
            googleAnalyticsReporter.reportEvent(
                "moments_select_event",
                params = mapOf("event_type_id" to it.ordinal + 1)
            )
        }
        // Reports the total number selected together with the bucket from
        // AnalyticsValues.getElementsRange. For example, 3 selected gives count 3 and that count's
        // range.
        googleAnalyticsReporter.reportEvent(
            "moments_events_count",
            params = mapOf(
                "count" to selectedItemsForMultiSelection.size,
                "range" to AnalyticsValues.getElementsRange(selectedItemsForMultiSelection.size)
            )
        )
        viewModelScope.launch {
            updateState(
                NavigateNext(
                    blockId = momentsBlock.uniqueId,
                    multiSelectionEnabled = false,
                    navigationResId = R.id.SpecificEventsSettingsMomentsBlocksFragment_to_MomentBlockFinalSettingsFragment,
                    titleResId = -1
                )
            )
        }
    }

    /**
     * Strips the localized camera analytics label plus ". " from the event name. With a label
     * "Camera analytics", the name "Camera analytics. Line crossing" becomes "Line crossing".
     * replace removes every occurrence, and names without the label are returned unchanged.
     */
    internal fun removeCameraAnalyticsSubString(eventType: EventType): String {
        val name = localizationService.getLocalizedString(eventType.localizedStringResId)
        val cameraAnalyticsLabel = localizationService.getLocalizedString(CoreStrings.cameraAnalyticsType) + ". "
        return if (name.contains(cameraAnalyticsLabel)) {
            name.replace(cameraAnalyticsLabel, "")
        } else {
            name
        }
    }
}
