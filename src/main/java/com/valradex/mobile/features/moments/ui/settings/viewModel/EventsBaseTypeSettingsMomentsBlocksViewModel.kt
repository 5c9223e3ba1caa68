/*
 * Drives the settings step where the user picks one event base type for a moments block, showing
 * each type with a count of matching moments. initEvents first restores the block's current type
 * as the selection. It then either shows placeholder rows and replaces them with counted rows, or,
 * when the loading-count education can be shown, emits a loading state and then the counted list
 * after a one-second pause. Counts come from parallel queries on the IO dispatcher, one per base
 * type. navigateNext stores the chosen type in the edit manager, reports it to analytics and emits
 * a navigation state for the sub-type screen.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel

import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.events.domain.EventBaseType
import com.valradex.mobile.features.events.domain.EventSubType
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.features.moments.domain.MomentsEducation
import com.valradex.mobile.features.moments.domain.useOnlyAlarmEventsCategories
import com.valradex.mobile.features.moments.ui.settings.dto.Loaded
import com.valradex.mobile.features.moments.ui.settings.dto.Loading
import com.valradex.mobile.features.moments.ui.settings.dto.NavigateNext
import com.valradex.mobile.features.moments.ui.settings.dto.StatedMomentEventType
import com.valradex.mobile.features.moments.ui.settings.dto.Updated
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class EventsBaseTypeSettingsMomentsBlocksViewModel @Inject constructor(
    momentsBlocksEditManager: MomentsBlocksEditManager,
    localizationService: LocalizationService,
    serverManager: ServerManager,
    momentsBlocksManager: MomentsBlocksManager,
    momentsBlocksEducationManager: MomentsBlocksEducationManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter
) : BaseEventsSettingsMomentsBlocksViewModel<EventBaseType>(
    momentsBlocksManager,
    localizationService,
    serverManager,
    momentsBlocksEditManager,
    momentsBlocksEducationManager
) {

    override fun onSelectionChanged(selectedItems: List<EventBaseType>) {
        // Only the first item is used, so this is single selection; an empty list clears the
        // selection.
        selectedItemForSingleSelection = selectedItems.firstOrNull()
        // Next stays disabled unless a type is chosen and the base class's momentsBlock is
        // non-null.
        _isNextStepEnabled.value = selectedItemForSingleSelection != null && momentsBlock != null
    }

    override suspend fun initEvents(block: MomentsBlock, server: Server, serverConfig: ServerConfig) {
        // The selection is applied on the Main dispatcher before any counts are fetched.
        withContext(Dispatchers.Main) {
            // Unknown is filtered out, so a block whose type is Unknown starts with nothing
            // selected and Next disabled.
            onSelectionChanged(listOf(block.type).filter { it != EventBaseType.Unknown })
        }

        // Without the education, placeholder rows are shown first and are then replaced by an
        // Updated state carrying the real counts.
        if (!momentsBlocksEducationManager.canShowEducation(MomentsEducation.LoadingEventsCount)) {
            setEventsWithLoadingState(block, server)
            val eventsTypes = getStatedMomentEventTypes(server, serverConfig, block)
            updateState(Updated(eventsTypes))
        } else {

            // With the education, a Loading state stands in for the list until the counts arrive.
            updateState(Loading)

            val eventsTypes = getStatedMomentEventTypes(server, serverConfig, block)
            // The fixed one-second pause comes after the counts are fetched and before
            // Loaded(true, ...) is emitted.
            delay(1000)
            updateState(Loaded(true, eventsTypes))
        }
    }

    override suspend fun setEventsWithLoadingState(
        block: MomentsBlock,
        server: Server
    ) {
        // Builds one row per base type except Unknown. Each row uses
        // ITEMS_COUNT_IF_STATE_IS_LOADING in place of a real count, and the list is emitted as
        // Loaded(false, ...).
        val eventsTypes = EventBaseType.entries.filter { it != EventBaseType.Unknown }.map {
            StatedMomentEventType(
                localizedName = localizationService.getLocalizedString(it.stringResId),
                isSelected = block.type == it,
                eventsCount = ITEMS_COUNT_IF_STATE_IS_LOADING,
                item = it,
                id = it.stringResId.toString()
            )
        }
        updateState(Loaded(false, eventsTypes))
    }


    override fun navigateNext(
        server: Server,
        momentsBlock: MomentsBlock
    ) {
        // With no selection the call does nothing: no edit, no analytics event and no navigation.
        val selectedBaseType = selectedItemForSingleSelection ?: return
        momentsBlocksEditManager.updateTempMomentBlockType(selectedBaseType)
        // Maps each type to a fixed lowercase name for the analytics parameter. The when is
        // exhaustive, so every new enum entry must be added here.
        val originalName = when(selectedBaseType){
            EventBaseType.Guard -> "guard"
            EventBaseType.Analytics -> "analytics"
            EventBaseType.CameraAnalytics -> "cameraanalytics"
            EventBaseType.Others -> "others"
            EventBaseType.Unknown -> "unknown"
        }
        googleAnalyticsReporter.reportEvent(
            "moments_select_base_type",
            mapOf("event_type" to originalName)
        )

        // Guard and Others get the sub header title and multi-selection on the next screen.
        // Analytics and CameraAnalytics get the analytic header and single selection.
        val subHeader = when (selectedBaseType) {
            EventBaseType.Guard,
            EventBaseType.Others -> CoreStrings.momentsEventsSubHeader

            else -> CoreStrings.momentsEventsHeaderAnalytic
        }
        // updateState is launched in viewModelScope because navigateNext itself is not a
        // suspending function.
        viewModelScope.launch {
            updateState(
                NavigateNext(
                    blockId = momentsBlock.uniqueId,
                    multiSelectionEnabled = selectedBaseType == EventBaseType.Guard || selectedBaseType == EventBaseType.Others,
                    navigationResId = com.valradex.mobile.features.moments.ui.R.id.EventsSettingsMomentsBlocksFragment_to_EventsSubSettingsMomentsBlocksFragment,
                    titleResId = subHeader
                )
            )
        }
    }

    /**
     * Uses the EventsSettings education key, which is separate from the LoadingEventsCount key
     * checked in initEvents.
     */
    suspend fun isEventsEducationEnabled() =
        momentsBlocksEducationManager.canShowEducation(MomentsEducation.EventsSettings)

    private suspend fun getStatedMomentEventTypes(
        server: Server,
        serverConfig: ServerConfig,
        block: MomentsBlock
    ): List<StatedMomentEventType<EventBaseType>> = withContext(Dispatchers.IO) {
        // Starts one async query per base type on IO and awaits them all. If any single query
        // fails, the whole await fails.
        val eventTypesWithCount = EventBaseType.entries
            .filter { it != EventBaseType.Unknown }.map {
                async {
                    // Gathers the event type ids of every sub type whose type is this base type
                    // into one flat list.
                    val eventSubTypeIds = EventSubType.entries
                        .filter { subType -> subType.type == it }
                        .flatMap { subType -> subType.eventTypes.map { eventType -> eventType.eventTypeId } }

                    // Queries the block's cameras from timeFrom to utcNow. The limit of 51 caps
                    // the count, so a type with more matches shows 51.
                    val moments = momentsBlocksManager.getMoments(
                        server = server,
                        serverConfig = serverConfig,
                        eventIds = eventSubTypeIds,
                        cameraIds = block.cameras,
                        fromTimeUtc = timeFrom,
                        toTimeUtc = utcNow,
                        limit = 51,
                        isOnlyAlarms = block.useOnlyAlarmEventsCategories()
                    )
                    it to moments.size
                }
            }.awaitAll()

        // Rows follow the entries order. The first lookup always finds a pair, because both lists
        // filter the same entries.
        EventBaseType.entries
            .filter { it != EventBaseType.Unknown }.map {
                StatedMomentEventType(
                    localizedName = localizationService.getLocalizedString(it.stringResId),
                    isSelected = block.type == it,
                    eventsCount = eventTypesWithCount.first { type -> type.first == it }.second,
                    item = it,
                    id = it.stringResId.toString()
                )
            }
    }
}
