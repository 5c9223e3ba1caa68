/*
 * Drives a settings step that chooses events for one moments block, generic over the selectable
 * item type T. init reads navigation ids and the selection mode from the Bundle, then collects the
 * edit manager's blocks on the IO dispatcher. Each emission finds the block by id, resets the time
 * window, and either posts Error or calls the subclass's initEvents. Subclasses supply loading,
 * selection and navigation using the block, selections and timeFrom kept here, and every state
 * change passes through updateState.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.features.moments.domain.MomentsEducation
import com.valradex.mobile.features.moments.ui.settings.dto.Error
import com.valradex.mobile.features.moments.ui.settings.dto.EventsSettingsMomentsBlocksState
import com.valradex.mobile.features.moments.ui.settings.dto.None
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseEventsSettingsMomentsBlocksViewModel<T>(
    protected val momentsBlocksManager: MomentsBlocksManager,
    protected val localizationService: LocalizationService,
    protected val serverManager: ServerManager,
    protected val momentsBlocksEditManager: MomentsBlocksEditManager,
    protected val momentsBlocksEducationManager: MomentsBlocksEducationManager,
) : ViewModel() {
    protected val _state = MutableLiveData<EventsSettingsMomentsBlocksState>()
    val state: LiveData<EventsSettingsMomentsBlocksState>
        get() = _state
    protected val _isNextStepEnabled = MutableLiveData<Boolean>()
    val isNextStepEnabled: LiveData<Boolean>
        get() = _isNextStepEnabled
    var isMultiSelectionEnabled: Boolean = false
        private set
    protected var momentsBlock: MomentsBlock? = null
    protected var selectedItemForSingleSelection: T? = null
    protected var selectedItemsForMultiSelection = mutableListOf<T>()
    /**
     * Captured once when the view model is created and never refreshed, so timeFrom is measured
     * from construction time, not from each flow emission.
     */
    protected val utcNow = LocalDateTime.now(ZoneId.of("UTC"))
    protected var timeFrom = utcNow.minusHours(12)
    /**
     * -1 means no id was passed in the Bundle, and onServerConfigUpdated relies on this for
     * rootNavigationId.
     */
    var backNavigationId: Int = -1
        private set
    var rootNavigationId: Int = -1
        private set

    fun init(data: Bundle?) {
        backNavigationId = data?.getInt("BACK_NAVIGATION_ID", -1) ?: -1
        rootNavigationId = data?.getInt("ROOT_NAVIGATION_ID", -1) ?: -1
        isMultiSelectionEnabled = data?.getBoolean("MULTI_SELECTION_ENABLED", false) ?: false
        // These returns come after the navigation ids are stored; without an active server or
        // config the block flow is never collected and state stays unset.
        val activeServer = serverManager.activeServer() ?: return
        val activeServerConfig = serverManager.activeServerConfig() ?: return
        val momentBlockId = data?.getString("MOMENT_BLOCK_ID", "") ?: ""

        viewModelScope.launch(Dispatchers.IO) {
            momentsBlocksEditManager
                .flowBlocks
                .collect { momentsBlocks ->
                    momentsBlock = momentsBlocks.find { it.uniqueId == momentBlockId }
                    val momentBlock = momentsBlock ?: return@collect
                    // For example, an interval of 24 hours gives a window starting 24 hours before
                    // utcNow.
                    timeFrom = utcNow.minusHours(momentBlock.updatingIntervalHours.toLong())
                    // A block without cameras ends in an Error that carries the back navigation id
                    // instead of loading events.
                    if (momentBlock.cameras.isEmpty()) {
                        updateState(Error(backNavigationId))
                    } else {
                        initEvents(momentBlock, activeServer, activeServerConfig)
                    }
                }
        }
    }

    fun onServerConfigUpdated() {
        val activeServer = serverManager.activeServer() ?: return
        val blockData = momentsBlock ?: return
        val serverConfig = serverManager.activeServerConfig() ?: return
        viewModelScope.launch {
            // Without unified log the step ends in Error, preferring the root navigation id and
            // falling back to the back id when the root was not supplied.
            if (!serverConfig.isUnifiedLogEnabled) {
                updateState(
                    Error(
                        if (rootNavigationId != -1)
                            rootNavigationId else backNavigationId
                    )
                )
                return@launch
            }

            setEventsWithLoadingState(blockData, activeServer)
        }
    }

    /**
     * Resets the state to None on the main thread.
     */
    fun pause() {
        viewModelScope.launch(Dispatchers.Main) {
            updateState(None)
        }
    }

    fun onNavigateNextRequested() {
        val activeServer = serverManager.activeServer() ?: return
        val blockData = momentsBlock ?: return
        navigateNext(activeServer, blockData)
    }

    fun onUserClosedHint(type: MomentsEducation) {
        viewModelScope.launch(Dispatchers.IO) {
            momentsBlocksEducationManager.saveEducationWasShown(type)
        }
    }

    abstract suspend fun initEvents(block: MomentsBlock, server: Server, serverConfig: ServerConfig)
    abstract fun onSelectionChanged(selectedItems: List<T>)
    abstract suspend fun setEventsWithLoadingState(block: MomentsBlock, server: Server)
    abstract fun navigateNext(server: Server, momentsBlock: MomentsBlock)

    /**
     * Callable from the IO collector in init, because withContext moves to Main and LiveData.value
     * may only be set on the main thread.
     */
    protected suspend fun updateState(newState: EventsSettingsMomentsBlocksState) {
        withContext(Dispatchers.Main) {
            this@BaseEventsSettingsMomentsBlocksViewModel._state.value = newState
        }
    }
}
