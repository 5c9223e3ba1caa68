/*
 * Drives the moments blocks panel by turning the watch manager's latest block list, server config
 * checks and education flags into a MomentsBlocksPanelState on stateFlow, plus short click signals
 * on watchFlow. Every flowBlocks emission, an explicit init call or a saved education flag runs
 * refresh. refresh either emits the first failing gate state or builds the Available item list.
 * User actions either navigate or set Refreshing and start refresh or removal work on IO. The
 * panel leaves Refreshing only when refresh runs again and emits.
 */
package com.valradex.mobile.features.moments.ui.panel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.events.domain.Extensions
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.features.moments.domain.MomentsEducation
import com.valradex.mobile.features.moments.domain.navigation.MomentsNavigationDirections
import com.valradex.mobile.features.moments.domain.navigation.ToAddBlock
import com.valradex.mobile.features.moments.domain.navigation.ToEditBlock
import com.valradex.mobile.features.moments.domain.navigation.ToSettings
import com.valradex.mobile.features.moments.ui.panel.dto.AddBlocksButtonInfo
import com.valradex.mobile.features.moments.ui.panel.dto.Available
import com.valradex.mobile.features.moments.ui.panel.dto.DisabledByUser
import com.valradex.mobile.features.moments.ui.panel.dto.MomentBlockFullInfo
import com.valradex.mobile.features.moments.ui.panel.dto.MomentsBlockPanelAdapterInfo
import com.valradex.mobile.features.moments.ui.panel.dto.MomentsBlockPanelAdapterInfoType
import com.valradex.mobile.features.moments.ui.panel.dto.MomentsBlocksPanelState
import com.valradex.mobile.features.moments.ui.panel.dto.None
import com.valradex.mobile.features.moments.ui.panel.dto.NotSupportedByServerVersion
import com.valradex.mobile.features.moments.ui.panel.dto.NotSupportedByUserPermissions
import com.valradex.mobile.features.moments.ui.panel.dto.Refreshing
import com.valradex.mobile.features.moments.ui.panel.dto.WatchEducation
import com.valradex.mobile.features.moments.ui.panel.dto.WatchMomentBlock
import com.valradex.mobile.features.moments.ui.panel.dto.WatchState
import com.valradex.mobile.features.stories.domain.StoryBlockRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies every dependency, and the UI reads only the two StateFlows exposed below.
 */
@HiltViewModel
class MomentsBlocksPanelViewModel @Inject constructor(
    private val serverManager: ServerManager,

    private val momentsBlocksWatchManager: MomentsBlocksWatchManager,
    private val momentsBlocksManager: MomentsBlocksManager,
    private val momentsBlocksEducationManager: MomentsBlocksEducationManager,
    private val storiesToMomentsBlockPanelAdapterInfoConverter: StoriesToMomentsBlockPanelAdapterInfoConverter,
    private val storyBlockRepository: StoryBlockRepository,

    private val navigation: NavigationApi<MomentsNavigationDirections>,
    private val momentsBlocksEditManager: MomentsBlocksEditManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) : ViewModel() {
    /**
     * Starts as Refreshing and stays there until refresh emits. refresh returns without emitting
     * when there is no active server config, or when setAvailableState bails out early.
     */
    private val _stateFlow: MutableStateFlow<MomentsBlocksPanelState> =
        MutableStateFlow(Refreshing)
    val stateFlow: StateFlow<MomentsBlocksPanelState> = _stateFlow

    /**
     * Holds None between signals. After a block click it holds WatchEducation or WatchMomentBlock
     * for about two seconds.
     */
    private val _watchFlow: MutableStateFlow<WatchState> = MutableStateFlow(None)
    val watchFlow: StateFlow<WatchState> = _watchFlow

    /**
     * Each block list emitted by flowBlocks triggers a full refresh. The collector lives in
     * viewModelScope, so it stops when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            momentsBlocksWatchManager.flowBlocks.collect {
                refresh(getEducation())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // super.onCleared cancels viewModelScope first, so no pending refresh can overwrite this
        // Refreshing value afterwards.
        _stateFlow.value = Refreshing
    }

    /**
     * Recomputes the panel from data already held, without asking the server for anything.
     */
    fun init() {
        viewModelScope.launch {
            _stateFlow.emit(Refreshing)
            refresh(getEducation())
        }
    }

    fun refreshRequested() {
        // Both lookups must be non-null. Otherwise the call does nothing and the current state
        // stays as it is.
        val server = serverManager.activeServer() ?: return
        val serverConfig = serverManager.activeServerConfig() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Refreshing is shown before the network call. The panel returns to content only when
            // refresh runs again, such as on a later flowBlocks emission.
            _stateFlow.emit(Refreshing)
            momentsBlocksManager.refreshMoments(server, serverConfig)
        }
    }

    fun onBlockRemovingRequested(blockId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Like refreshRequested, this leaves the panel in Refreshing until the next refresh
            // emits.
            _stateFlow.emit(Refreshing)
            momentsBlocksEditManager.removeMomentBlock(blockId = blockId)
        }
    }

    fun onBlockEditingRequested(blockId: String) {
        navigation.navigate(ToEditBlock(blockId = blockId))
    }

    fun onItemClicked(item: MomentsBlockPanelAdapterInfo) {
        if (item.type == MomentsBlockPanelAdapterInfoType.Block) {
            // The story block is matched by the repository's uniqueId. It shows education instead
            // of being marked as viewed.
            if (item.id == storyBlockRepository.uniqueId) {
                viewModelScope.launch {
                    googleAnalyticsReporter.reportEvent("story_open_block")
                    _watchFlow.value = WatchEducation
                    // After the two-second hold, refresh rebuilds the items so the education entry
                    // reflects the current stories info, and then the signal is cleared.
                    delay(timeMillis = 2000)
                    refresh(getEducation())
                    _watchFlow.value = None
                }
            } else {
                viewModelScope.launch(Dispatchers.IO) {
                    googleAnalyticsReporter.reportEvent("moments_open_from_main_page")
                    // The viewed flag is written and changes are emitted on IO. The code then
                    // switches to Main to publish the watch signal.
                    momentsBlocksWatchManager.setBlockIsViewed(item.id, true)
                    momentsBlocksWatchManager.emitNewChanges()
                    withContext(Dispatchers.Main) {
                        // Reset to None after a short hold so a later click on the same block sets a
                        // new value; a StateFlow ignores an assignment equal to its current value.
                        _watchFlow.value = WatchMomentBlock(item.id)
                        delay(timeMillis = 2000)
                        _watchFlow.value = None
                    }
                }
            }
        } else {
            // Any item that is not a Block, such as the add button, opens the add-block screen.
            navigation.navigate(ToAddBlock)
            googleAnalyticsReporter.reportEvent("moments_add", mapOf("source" to "main_page"))
        }
    }

    fun onSettingsOpeningRequested() {
        navigation.navigate(ToSettings)
    }

    fun saveMomentsEducationWasShown() {
        viewModelScope.launch(Dispatchers.IO) {
            momentsBlocksEducationManager.saveEducationWasShown(MomentsEducation.IsNewFunction)
            // refresh runs again so that canShowEducation is re-read after the save and
            // needShowEducation can change.
            withContext(Dispatchers.Main) {
                refresh(getEducation())
            }
        }
    }

    private fun getEducation(): MomentsBlockPanelAdapterInfo? {
        return storiesToMomentsBlockPanelAdapterInfoConverter.getStoriesInfo()
    }

    /**
     * The gates are checked in order: events support, unified log, then the user setting. The
     * first two keep the education item, and listOfNotNull gives an empty list when it is null.
     * DisabledByUser drops it.
     */
    private suspend fun refresh(educationItem: MomentsBlockPanelAdapterInfo?) {
        val serverConfig = serverManager.activeServerConfig() ?: return
        if (!with(Extensions) { serverConfig.isServerSupportEvents() }) {
            _stateFlow.emit(
                NotSupportedByServerVersion(
                    listOfNotNull(educationItem)
                )
            )
            return
        }
        if (!serverConfig.isUnifiedLogEnabled) {
            _stateFlow.emit(
                NotSupportedByUserPermissions(
                    listOfNotNull(educationItem)
                )
            )
            return
        }
        if (!momentsBlocksManager.momentsAreEnabledByUser()) {
            _stateFlow.emit(DisabledByUser)
        } else {
            setAvailableState(educationItem)
        }
    }

    private suspend fun setAvailableState(educationItem: MomentsBlockPanelAdapterInfo?) {
        // With no block list cached yet, or while moments are generating, nothing is emitted and
        // the previous state, often Refreshing, remains.
        if (momentsBlocksWatchManager.flowBlocks.replayCache.isEmpty()) return
        if (momentsBlocksManager.areMomentsGenerating()) return

        // Blocks without cameras are skipped; the add button always goes first, then the education item.
        val blocksAdapterInfo = buildList {
            momentsBlocksWatchManager.flowBlocks.replayCache.last().filter {
                it.cameras.isNotEmpty()
            }.forEach { block ->
                add(
                    MomentBlockFullInfo(
                        momentsBlock = block,
                        moments = momentsBlocksWatchManager.getSortedMoments(block.uniqueId),
                    )
                )
            }
            educationItem?.let { add(0, it) }

            add(0, AddBlocksButtonInfo)
        }

        val panelItems = blocksAdapterInfo.toList()
        // This uses the unfiltered list, so it can be true even when every block lacks cameras and
        // none are shown.
        val needShowEducation =
            momentsBlocksEducationManager.canShowEducation(MomentsEducation.IsNewFunction) &&
                momentsBlocksWatchManager.flowBlocks.replayCache.last().isNotEmpty()

        // For example, with no camera blocks and a null education item the list is just the add
        // button, so size is 1 and isEmpty is true. Adding an education item makes size 2 and
        // isEmpty false.
        val isEmpty = blocksAdapterInfo.size == 1 &&
            blocksAdapterInfo.contains(AddBlocksButtonInfo)

        _stateFlow.emit(
            Available(
                panelItems,
                needShowEducation,
                isEmpty,
            )
        )
    }
}
