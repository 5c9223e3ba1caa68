/*
 * Keeps the pages of a swipeable multipicture screen and the cameras on each page, and reports
 * progress as a MultipictureState. prepare reads a selected index and a list of multipicture ids
 * from a Bundle and asks the mediator for their info. The answer arrives later through the
 * mediator flow collected in init. That collector drops invalid entries, loads the cameras from
 * the active server's repository and publishes Ready or Failed. onConfigUpdated waits for the
 * cameras tree fetcher and runs prepare again with the stored bundle, keeping the earlier selected
 * index.
 */
package com.valradex.mobile.MultiPicture.ViewModel

import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.multipicture.domain.Multipicture
import com.valradex.mobile.multipicture.domain.MultipictureAction
import com.valradex.mobile.multipicture.domain.MultipictureMediator
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class MultipictureSwipeViewModel @Inject constructor(
    @VisibleForTesting internal val multipictureMediator: MultipictureMediator,
    @VisibleForTesting internal val serverManager: ServerManager,
    @VisibleForTesting internal val camerasRepositoryFactory: CamerasRepositoryFactory,
    private val camerasTreeFetcher: CamerasTreeFetcher,
    private val logger: Logger
) : ViewModel() {

    val state: LiveData<MultipictureState> get() = _state
    var pages: List<Multipicture> = listOf()
    /**
     * Maps each multipicture id to its cameras, in the order of that page's camera ids, with ids
     * the repository did not return left out.
     */
    var camerasMap: Map<String, List<Camera>> = mutableMapOf()
    /**
     * Stays -1 until prepare reads a non-negative index from the bundle. It picks the selected
     * entry by position among the values of the mediator's info map.
     */
    var selectedIndex = -1

    @VisibleForTesting
    internal val _state = MutableLiveData<MultipictureState>()
    /**
     * Holds the last bundle given to prepare so that onConfigUpdated can reuse it; it starts as an
     * empty bundle.
     */
    private var bundle: Bundle? = bundleOf()

    init {
        _state.value = MultipictureState.Unknown
        // This one collector runs until viewModelScope is cancelled, so prevAction carries over
        // between emissions.
        viewModelScope.launch {
            var prevAction: MultipictureAction? = null
            multipictureMediator.flow.collect { action ->
                // Only a SendInfo that follows a non-SendInfo action is processed
                if (
                    action is MultipictureAction.SendInfo &&
                    prevAction !is MultipictureAction.SendInfo
                ) {
                    // Fails when the selected entry is missing or invalid: getOrNull gives null
                    // for an out-of-range index (for example -1 before prepare, or 2 with a
                    // two-entry map), and null != false is true. prevAction is set here because
                    // return@collect skips the update at the end of the lambda.
                    if (action.infoMap.values.toList().getOrNull(selectedIndex)?.isInvalid != false) {
                        prevAction = action
                        _state.value = MultipictureState.Failed
                        return@collect
                    }
                    // The set removes camera ids that several pages share, so each camera is
                    // requested once. Invalid entries are dropped, so positions in pages can
                    // differ from positions in infoMap when an earlier entry is invalid.
                    val camerasIds = mutableSetOf<String>()
                    val multipictures = action.infoMap
                        .filter { !it.value.isInvalid }
                        .onEach { camerasIds.addAll(it.value.cameraIds) }
                        .map { Multipicture(it.key, it.value) }
                    // This return also skips updating prevAction, so the next SendInfo is still
                    // processed.
                    val server = serverManager.activeServer()
                    if (server == null) {
                        setFailedState("server is null")
                        return@collect
                    }
                    val camerasRepository = camerasRepositoryFactory.get(server.uniqueId)
                    // One repository call covers all pages; associateBy keeps the last camera when
                    // the result repeats an id.
                    val camerasMap = camerasRepository
                        .get(camerasIds.toList())
                        .associateBy { it.id }
                    val camerasPagesMap = mutableMapOf<String, MutableList<Camera>>()
                    for (multipicture in multipictures) {
                        // Rebuilds each page's camera list in its own id order and drops ids with
                        // no loaded camera.
                        val pageCameras = multipicture.info.cameraIds
                            .map { camerasMap[it] }
                            .filterNotNull()
                        camerasPagesMap[multipicture.id] = pageCameras.toMutableList()
                    }
                    // Pages and map are replaced only when something differs. Ready is set in both
                    // branches, and LiveData notifies observers on every set, even when the data
                    // is unchanged.
                    if (pages != multipictures || this@MultipictureSwipeViewModel.camerasMap != camerasPagesMap) {
                        this@MultipictureSwipeViewModel.camerasMap = camerasPagesMap
                        pages = multipictures
                        _state.value = MultipictureState.Ready
                    } else {
                        _state.value = MultipictureState.Ready
                    }
                }
                prevAction = action
            }
        }
    }

    /**
     * Returns at once when the state is already Ready. With reinit true, the bundle's index is
     * still checked, but selectedIndex keeps its earlier value. Success leaves the state unchanged
     * until the mediator answers.
     */
    fun prepare(bundle: Bundle, reinit: Boolean = false) {
        if (_state.value == MultipictureState.Ready) return
        this.bundle = bundle
        viewModelScope.launch {
            // A missing key gives the -1 default, which fails like any negative index.
            val index = bundle.getInt("SELECTED_INDEX_BUNDLE_KEY", -1)
            if (index < 0) {
                setFailedState("selected index is negative")
                return@launch
            }
            val ids = bundle.getStringArrayList("MULTIPICTURE_IDS_BUNDLE_KEY")
            if (ids == null) {
                setFailedState("multipicture ids is null")
                return@launch
            }
            if (!reinit) {
                selectedIndex = index
            }
            // No result comes back here; it arrives as a SendInfo action handled by the collector
            // in init.
            multipictureMediator.requestMultipictureInfo(ids)
        }
    }

    /**
     * Setting Updated first also lets the later prepare call get past its Ready guard.
     */
    fun onConfigUpdated() {
        _state.value = MultipictureState.Updated
        viewModelScope.launch {
            camerasTreeFetcher.await()
            bundle?.let {
                prepare(it, true)
            } ?: setFailedState("bundle is null")
        }
    }

    @VisibleForTesting
    internal fun setFailedState(logMessage: String) {
        // Logs the given reason before publishing Failed.
        logger.logError("multipicture failed state received", logMessage)
        _state.value = MultipictureState.Failed
    }
}
