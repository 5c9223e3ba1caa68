/*
 * Drives the last step of setting up a moments block, where the user names it, picks an icon,
 * chooses an updating interval and toggles alarm-only events. init reads navigation ids and a
 * block id from the argument bundle, then collects the edit manager's block flow and publishes the
 * matching block and values derived from it through LiveData. Each edit handler changes the held
 * block object in place, copies the same value into the edit manager's temp block, and most of
 * them then reload a count of matching moments that is shown as a Loaded state. onNavigateNext
 * saves the temp block as permanent, refreshes its moments, reports analytics and emits
 * NavigateNext. Every handler returns early until init has produced a block.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.events.domain.EventBaseType
import com.valradex.mobile.features.events.domain.EventCategory
import com.valradex.mobile.features.moments.domain.MomentUpdatingInterval
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.features.moments.domain.useOnlyAlarmEventsCategories
import com.valradex.mobile.features.moments.ui.settings.dto.Error
import com.valradex.mobile.features.moments.ui.settings.dto.EventsSettingsMomentsBlocksState
import com.valradex.mobile.features.moments.ui.settings.dto.Loaded
import com.valradex.mobile.features.moments.ui.settings.dto.Loading
import com.valradex.mobile.features.moments.ui.settings.dto.NavigateNext
import com.valradex.mobile.features.moments.ui.settings.dto.None
import com.valradex.mobile.features.moments.ui.settings.dto.StatedMomentEventType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MomentBlockFinalSettingsViewModel @Inject constructor(
    private val momentsBlocksEditManager: MomentsBlocksEditManager,
    private val localizationService: LocalizationService,
    private val serverManager: ServerManager,
    private val momentsBlocksManager: MomentsBlocksManager,
    private val momentsBlocksWatchManager: MomentsBlocksWatchManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val camerasTreeFetcher: CamerasTreeFetcher,
    private val camerasRepositoryFactory: CamerasRepositoryFactory,
) : ViewModel() {

    /**
     * Set after the first name change so the block-name analytics event is sent at most once per
     * ViewModel instance.
     */
    private var wasBlockNameEventRaised = false

    private val _state = MutableLiveData<EventsSettingsMomentsBlocksState>()
    private val _isNextStepEnabled = MutableLiveData<Boolean>()
    private val _isUseOnlyAlarmEventsEnabled = MutableLiveData<Boolean>()
    private val _currentUpdatingInterval = MutableLiveData<String>()
    private val _momentBlock = MutableLiveData<MomentsBlock>()

    val state: LiveData<EventsSettingsMomentsBlocksState> = _state
    val isNextStepEnabled: LiveData<Boolean> = _isNextStepEnabled
    val isUseOnlyAlarmEventsEnabled: LiveData<Boolean> = _isUseOnlyAlarmEventsEnabled
    val currentUpdatingInterval: LiveData<String> = _currentUpdatingInterval
    val momentBlock: LiveData<MomentsBlock> = _momentBlock
    /**
     * Gives -1 while no block has been loaded yet.
     */
    val blockSelectedIcon: Int get() = _momentBlock.value?.iconResId ?: -1

    /**
     * Captured once at construction. Every count query uses this same end time, so the window does
     * not move forward while the ViewModel lives.
     */
    private val utcNow: LocalDateTime = LocalDateTime.now(ZoneId.of("UTC"))

    var backNavigationId = -1
        private set
    var rootNavigationId = -1
        private set

    fun init(argBundle: Bundle?) {
        // A missing bundle or key leaves both ids at -1, the same as their unset default.
        backNavigationId = argBundle?.getInt("BACK_NAVIGATION_ID", -1) ?: -1
        rootNavigationId = argBundle?.getInt("ROOT_NAVIGATION_ID", -1) ?: -1

        val momentBlockId = argBundle?.getString("MOMENT_BLOCK_ID", "") ?: ""

        viewModelScope.launch(Dispatchers.IO) {
            // Each emission is searched for the block with the requested id. Emissions that lack
            // it are skipped, and collection goes on with the next one.
            momentsBlocksEditManager.flowBlocks.collect {
                val momentBlockToFetch =
                    it.firstOrNull { momentBlock -> momentBlock.uniqueId == momentBlockId }
                        ?: return@collect

                // A block without cameras publishes Error with the back navigation id and skips
                // all further setup for this emission.
                if (momentBlockToFetch.cameras.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        _state.value = Error(backNavigationId)
                    }
                    return@collect
                }

                // An icon still equal to the Unknown type's base icon is replaced with the block
                // type's base icon, both on the held object and in the temp block.
                if (momentBlockToFetch.iconResId == EventBaseType.Unknown.baseIconResId) {
                    momentBlockToFetch.iconResId = momentBlockToFetch.type.baseIconResId
                    momentsBlocksEditManager.updateTempMomentBlockIconResId(
                        momentBlockToFetch.iconResId
                    )
                }

                withContext(Dispatchers.Main) {
                    // updatingIntervalHours is used here as an index into the enum entries, so a
                    // stored value of 2 shows the label of entries[2]. A value outside the entries
                    // range throws.
                    _currentUpdatingInterval.value =
                        localizationService.getLocalizedString(
                            MomentUpdatingInterval.entries[momentBlockToFetch.updatingIntervalHours].localizedStrId
                        )
                    // Guard blocks get the alarm-only switch disabled. Every other type has it
                    // enabled.
                    _isUseOnlyAlarmEventsEnabled.value =
                        momentBlockToFetch.type != EventBaseType.Guard
                    _momentBlock.value = momentBlockToFetch
                    // Must follow the _momentBlock assignment, because it reads the name from that
                    // value.
                    setNextStepIsEnabled()
                }

                // Runs on IO after the main-thread block above has finished, so loadEventsCount
                // reads the block that was just published.
                loadEventsCount()
            }
        }
    }

    fun pause() {
        // Resetting to None keeps a one-shot state such as NavigateNext or Error from being
        // delivered again when observers resubscribe, since LiveData replays its last value.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                _state.value = None
            }
        }
    }

    fun onNavigateNext() {
        // With no active server or config, the call does nothing and no navigation happens.
        val server = serverManager.activeServer() ?: return
        val config = serverManager.activeServerConfig() ?: return

        viewModelScope.launch(Dispatchers.IO) {
            val momentBlock = _momentBlock.value ?: return@launch

            // A null id skips the refresh and the analytics. Navigation still happens with the
            // temp block's uniqueId.
            val momentBlockId = momentsBlocksEditManager
                .saveTempMomentToPermanentAndGetResultMomentBlockId(momentBlock.uniqueId)

            if (momentBlockId != null) {
                momentsBlocksManager.refreshMomentsInBlock(server, config, momentBlockId)
                val events = momentsBlocksWatchManager.getArchiveEvents(momentBlockId)

                // A null events result is counted as 0 for both the count and its range.
                googleAnalyticsReporter.reportEvent(
                    "moments_final_moments_count",
                    mapOf(
                        "count" to events.orEmpty().size,
                        "range" to AnalyticsValues.getElementsRange(events.orEmpty().size)
                    )
                )
            }

            withContext(Dispatchers.Main) {
                _state.value =
                    NavigateNext(momentBlock.uniqueId, false, backNavigationId, -1)
            }
        }
    }

    fun onOnlyAlarmValueChanged(useOnlyAlarmEventTypes: Boolean) {
        val momentsBlock = _momentBlock.value ?: return

        // When enabled, the stored list holds only the Alarm ordinal. When disabled, it is an
        // empty list.
        val eventsCategories =
            if (useOnlyAlarmEventTypes) listOf(EventCategory.Alarm.ordinal) else emptyList()
        momentsBlock.eventCategories = eventsCategories
        momentsBlocksEditManager.updateTempMomentBlockEventsCategories(momentsBlock.eventCategories)

        googleAnalyticsReporter.reportEvent(
            "moments_use_only_alarm",
            mapOf("enabled" to useOnlyAlarmEventTypes))

        viewModelScope.launch(Dispatchers.IO) {
            loadEventsCount()
        }
    }

    /**
     * Unknown is left out of the picker labels, so picker position i matches entries[i + 1] only
     * while Unknown is the first entry.
     */
    val availableIntervals: List<String>
        get() {
            return MomentUpdatingInterval.entries
                .filter { it != MomentUpdatingInterval.Unknown }
                .map {
                    localizationService.getLocalizedString(it.localizedStrId)
                }
        }

    fun onSelectedIntervalChanged(selectedIndex: Int) {
        val momentsBlock = _momentBlock.value ?: return

        // The picker index is shifted past Unknown. For example, index 0 selects entries[1], and
        // its ordinal 1 is stored as updatingIntervalHours, the same field that init reads back as
        // an index.
        val interval = MomentUpdatingInterval.entries[selectedIndex + 1]
        momentsBlock.updatingIntervalHours = interval.ordinal
        _currentUpdatingInterval.value =
            localizationService.getLocalizedString(interval.localizedStrId)
        momentsBlocksEditManager.updateTempMomentBlockInterval(momentsBlock.updatingIntervalHours)

        googleAnalyticsReporter.reportEvent(
            "moments_interval",
            mapOf("hours" to interval.ordinal)
        )

        viewModelScope.launch(Dispatchers.IO) {
            loadEventsCount()
        }
    }

    fun onBlockNameChanged(newName: String?) {
        val momentsBlock = _momentBlock.value ?: return

        // A null name is stored as empty, which disables the next step.
        momentsBlock.name = newName.orEmpty()
        setNextStepIsEnabled()
        momentsBlocksEditManager.updateTempMomentBlockName(momentsBlock.name)

        if (wasBlockNameEventRaised) {
            return
        }

        wasBlockNameEventRaised = true
        googleAnalyticsReporter.reportEvent("moments_change_block_name")
    }

    fun onIconChanged(newIconResId: Int) {
        val momentsBlock = _momentBlock.value ?: return

        momentsBlock.iconResId = newIconResId
        momentsBlocksEditManager.updateTempMomentBlockIconResId(newIconResId)
        googleAnalyticsReporter.reportEvent("moments_change_block_icon")
    }

    fun onServerConfigUpdated() {
        val momentsBlock = _momentBlock.value ?: return

        // Runs on the main dispatcher. It waits for the camera tree, then replaces the block's
        // cameras with the ids the active server's repository returns for them. A camera tree that
        // failed to fill would strip every camera, so the block is kept as it is then.
        viewModelScope.launch {
            val activeServer = serverManager.activeServer() ?: return@launch
            val serverUniqueId = activeServer.uniqueId ?: return@launch

            if (!camerasTreeFetcher.await()) return@launch
            // Only the temp block receives the new ids. The held block object keeps its old camera
            // list.
            val cameras = camerasRepositoryFactory
                .get(serverUniqueId).get(momentsBlock.cameras).map { it.id }

            momentsBlocksEditManager.updateTempMomentBlockCameras(cameras)
        }
    }

    private fun setNextStepIsEnabled() {
        // Gives false when no block is loaded or its name is empty.
        _isNextStepEnabled.value = _momentBlock.value?.name?.isNotEmpty() == true
    }

    /**
     * Loading is published first. If the server, its config or the block is missing, the method
     * returns and the state stays at Loading.
     */
    private suspend fun loadEventsCount() {
        withContext(Dispatchers.Main) {
            _state.value = Loading
        }

        val server = serverManager.activeServer() ?: return
        val serverConfig = serverManager.activeServerConfig() ?: return
        val momentsBlock = _momentBlock.value ?: return

        // The query window starts updatingIntervalHours hours before utcNow and ends at utcNow. It
        // is filtered by the block's events, cameras and categories.
        val eventsWithFirstCameraImage =
            momentsBlocksManager.getMoments(
                server,
                serverConfig,
                momentsBlock.events,
                momentsBlock.cameras,
                utcNow.minusHours(momentsBlock.updatingIntervalHours.toLong()),
                utcNow,
                momentsBlock.eventCategories,
                51,
                momentsBlock.useOnlyAlarmEventsCategories()
            )

        withContext(Dispatchers.Main) {
            // The count is reported as a single entry whose eventsCount is the number of moments
            // returned. Every other field is fixed.
            _state.value = Loaded(
                useHint = false,
                statedEvents = listOf(
                    StatedMomentEventType(
                        localizedName = "",
                        isSelected = false,
                        eventsCount = eventsWithFirstCameraImage.size,
                        item = Unit,
                        id = ""
                    )
                )
            )
        }
    }

}
