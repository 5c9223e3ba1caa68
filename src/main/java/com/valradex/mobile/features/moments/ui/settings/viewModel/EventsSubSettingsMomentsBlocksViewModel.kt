/*
 * Drives a screen where the user picks event sub-types for a moments block: it lists the
 * EventSubType entries whose type matches the block, restores the selection from the block's
 * stored event ids, and shows each option with a count of matching moments. initEvents fills
 * subTypes, syncs the selection through onSelectionChanged, publishes a placeholder Loaded list,
 * then an Updated list with counts fetched concurrently. navigateNext turns the selection back
 * into event type ids, reports analytics, writes them to the temporary block via the edit manager
 * and emits NavigateNext. navigateNext relies on initEvents having filled subTypes first, because
 * an empty subTypes yields no event ids.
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
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.features.moments.domain.useOnlyAlarmEventsCategories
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
class EventsSubSettingsMomentsBlocksViewModel @Inject constructor(
    momentsBlocksEditManager: MomentsBlocksEditManager,
    localizationService: LocalizationService,
    serverManager: ServerManager,
    momentsBlocksManager: MomentsBlocksManager,
    momentsBlocksEducationManager: MomentsBlocksEducationManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) :
    BaseEventsSettingsMomentsBlocksViewModel<EventSubType>(
        momentsBlocksManager,
        localizationService,
        serverManager,
        momentsBlocksEditManager,
        momentsBlocksEducationManager
    ) {

    /**
     * Empty until initEvents runs; navigateNext and the count lookup both resolve sub-types
     * against this list.
     */
    private var subTypes = listOf<EventSubType>()

    /**
     * Single mode keeps only the first item, so selecting [A, B] stores A. The next step is
     * enabled only when something is selected and the base class's momentsBlock is non-null.
     */
    override fun onSelectionChanged(selectedItems: List<EventSubType>) {
        if (!isMultiSelectionEnabled) {
            selectedItemForSingleSelection = selectedItems.firstOrNull()

            _isNextStepEnabled.value =
                selectedItemForSingleSelection != null && momentsBlock != null
        } else {
            // Clearing first makes the incoming list replace the previous multi-selection rather
            // than add to it.
            selectedItemsForMultiSelection.clear()
            selectedItemsForMultiSelection.addAll(selectedItems)

            _isNextStepEnabled.value =
                selectedItems.isNotEmpty() && momentsBlock != null
        }
    }

    override suspend fun initEvents(
        block: MomentsBlock,
        server: Server,
        serverConfig: ServerConfig
    ) {
        // A block type with no matching entries leaves an empty list, so the screen shows no
        // options.
        subTypes = EventSubType.entries.filter { it.type == block.type }

        if (!isMultiSelectionEnabled) {
            // With no stored events the single selection is left as it already was.
            if (block.events.isNotEmpty()) {
                selectedItemForSingleSelection =
                    subTypes.firstOrNull {
                        // Only the block's first stored event id is matched, ignoring case; the
                        // multi-selection branch below compares ids exactly.
                        it.eventTypes.map { it.eventTypeId.lowercase() }
                            .contains(block.events.first().lowercase())
                    }
            }

            // The selection and the next-step flag are updated on the main dispatcher before the
            // slower loading steps run.
            withContext(Dispatchers.Main) {
                onSelectionChanged(listOfNotNull(selectedItemForSingleSelection))
            }
        } else {
            withContext(Dispatchers.Main) {
                // Stored ids with no owning sub-type are dropped; two ids owned by the same
                // sub-type add that sub-type twice.
                onSelectionChanged(
                    block.events.mapNotNull { eventTypeId ->
                        subTypes.firstOrNull { it.eventTypes.map { it.eventTypeId }
                            .contains(eventTypeId) }
                    }
                )
            }
        }

        // Shows the options right away with placeholder counts, then the counts replace them once
        // every query finishes.
        setEventsWithLoadingState(block, server)

        val statedEvents = getStatedMomentEventTypes(server, serverConfig, block)

        updateState(
            Updated(
                statedEvents
            )
        )
    }

    override suspend fun setEventsWithLoadingState(block: MomentsBlock, server: Server) {
        // The first Loaded argument is false and each item carries ITEMS_COUNT_IF_STATE_IS_LOADING
        // in place of a real count; the selection flags are worked out the same way as in
        // getStatedMomentEventTypes.
        updateState(
            Loaded(
                false,
                subTypes.map { eventType ->
                    StatedMomentEventType(
                        localizationService.getLocalizedString(eventType.stringResId),
                        if (isMultiSelectionEnabled) {
                            selectedItemsForMultiSelection.contains(eventType)
                        } else {
                            selectedItemForSingleSelection != null && eventType == selectedItemForSingleSelection
                        },
                        ITEMS_COUNT_IF_STATE_IS_LOADING,
                        eventType,
                        eventType.iconResId,
                        eventType.stringResId.toString()
                    )
                }
            )
        )
    }

    override fun navigateNext(server: Server, momentsBlock: MomentsBlock) {
        val eventTypes = if (!isMultiSelectionEnabled) {
            // A null or unknown selection gives an empty id list.
            subTypes.firstOrNull { it == selectedItemForSingleSelection }?.eventTypes?.map { it.eventTypeId }.orEmpty()
        } else {
            val selectedEventTypeIds = mutableListOf<String>()
            selectedItemsForMultiSelection.forEach { subType ->
                selectedEventTypeIds.addAll(
                    subTypes.firstOrNull { it == subType }?.eventTypes?.map { it.eventTypeId }.orEmpty()
                )
            }
            selectedEventTypeIds.toList()
        }

        // Multi mode, or a single sub-type with exactly one event type, goes straight to the final
        // settings; a single sub-type with, for example, three event types (or none) goes on to
        // the specific-events screen.
        val navigationNextId: Int = if (eventTypes.size == 1 || isMultiSelectionEnabled) {
            eventTypes.forEach { eventTypeId ->
                val eventType = EventType.fromIdOrNull(eventTypeId)
                if (eventType != null) {
                    // The reported id is the enum ordinal plus one, so the first EventType entry
                    // is sent as 1; ids that fromIdOrNull cannot resolve are skipped.
                    googleAnalyticsReporter.reportEvent(
                        "moments_select_event",
                        mapOf(
                            "event_type_id" to eventType.ordinal + 1
                        )
                    )
                }
            }

            // The count is also sent as a bucket taken from AnalyticsValues.getElementsRange.
            googleAnalyticsReporter.reportEvent(
                "moments_events_count",
                mapOf(
                    "count" to eventTypes.size,
                    "range" to AnalyticsValues.getElementsRange(eventTypes.size)
                )
            )

            momentsBlocksEditManager.updateTempMomentBlockEvents(eventTypes)

            R.id.EventsSubSettingsMomentsBlocksFragment_to_MomentBlockFinalSettingsFragment
        } else {
            // The temporary events are overwritten only when the selected sub-type differs from
            // the one owning the block's first stored event, so a narrower choice made earlier
            // survives when the user keeps the same sub-type. This match is exact, unlike the
            // case-insensitive one in initEvents.
            if (momentsBlock.events.isNotEmpty()) {
                val firstEventSubType = subTypes.firstOrNull {
                    it.eventTypes.map { it.eventTypeId }.contains(momentsBlock.events.firstOrNull())
                }
                if (subTypes.firstOrNull { it == selectedItemForSingleSelection } != firstEventSubType) {
                    momentsBlocksEditManager.updateTempMomentBlockEvents(eventTypes)
                }
            } else {
                momentsBlocksEditManager.updateTempMomentBlockEvents(eventTypes)
            }

            R.id.EventsSubSettingsMomentsBlocksFragment_to_SpecificEventsSettingsMomentsBlocksFragment
        }

        // navigateNext is not suspending, so the state update is launched in viewModelScope.
        viewModelScope.launch {
            updateState(
                NavigateNext(
                    momentsBlock.uniqueId,
                    true,
                    navigationNextId,
                    CoreStrings.momentsEventsSubHeaderAnalytic
                )
            )
        }
    }

    private suspend fun getStatedMomentEventTypes(
        server: Server,
        serverConfig: ServerConfig,
        block: MomentsBlock
    ): List<StatedMomentEventType<EventSubType>> {
        // Runs on the IO dispatcher with one async query per sub-type, all at once; if any query
        // throws, awaitAll fails and no Updated state is emitted.
        return withContext(Dispatchers.IO) {
            val subTypesWithCount = subTypes.map { subType ->
                async {
                    val eventTypes = subType.eventTypes.map { it.eventTypeId }
                    val moments = momentsBlocksManager.getMoments(
                        server,
                        serverConfig,
                        eventTypes,
                        block.cameras,
                        timeFrom,
                        utcNow,
                        limit = 51,
                        isOnlyAlarms = block.useOnlyAlarmEventsCategories()
                    )
                    // The count is the size of the returned list, so it can be no larger than what
                    // getMoments returns for the given limit.
                    subType to moments.size
                }
            }.awaitAll()

            // Mapping over subTypes again keeps the original option order rather than the order
            // the queries finish in.
            subTypes.map { subType ->
                StatedMomentEventType(
                    localizationService.getLocalizedString(subType.stringResId),
                    if (isMultiSelectionEnabled) {
                        selectedItemsForMultiSelection.contains(subType)
                    } else {
                        selectedItemForSingleSelection != null && subType == selectedItemForSingleSelection
                    },
                    subTypesWithCount.first { it.first == subType }.second,
                    subType,
                    subType.iconResId,
                    subType.stringResId.toString()
                )
            }
        }
    }
}
