package com.valradex.mobile.cameras.ui

import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeNavigationState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * A custom collector for `CamerasTreeLevel` flow that updates the internal state based on the
 * received level.
 *
 * The `emit` function prepares the items of the received level and then checks the current state
 * of the `CamerasViewModel`. If the current state is `Updating`, the `previousState` is restored
 * and, when selecting with the selected cameras dialog open, the selected cameras are shown again.
 * If the current state is `Loading`, the navigation state is set to the root folder name and the
 * state is updated according to the configuration mode. Otherwise, it does nothing.
 */
internal class TreeLevelCollector(private val viewModel: CamerasViewModel) :
    FlowCollector<CamerasTreeLevel<Camera>> {

    override suspend fun emit(value: CamerasTreeLevel<Camera>) {
        // Items are replaced before the state switch, so any restored state already sees the new
        // level.
        viewModel._items.update { viewModel.prepareItems(value) }

        val state = viewModel._flowState.value
        when (state) {
            is CamerasViewModelState.Updating -> {
                // Updating holds the state to return to once a fresh level has arrived.
                viewModel._flowState.value = state.previousState
                // An update that came while loading goes back to Loading, which this level ends.
                if (state.previousState is CamerasViewModelState.Loading) return emit(value)
                if (state.previousState is CamerasViewModelState.Selecting) {
                    val dialogState = viewModel._flowDialogState.value
                    if (dialogState is CamerasDialogState.SelectedCameras) {
                        viewModel.showSelectedCamerasInternal()
                    }
                }
            }

            is CamerasViewModelState.Loading -> {
                // A missing navigator, root id or folder name leaves the state Loading, so a later
                // emission can try again.
                val navigator = viewModel.treeNavigator ?: return
                val rootId = navigator.root?.id ?: return
                val navName = viewModel.tryGetFolderName(rootId) ?: return
                viewModel._flowNavigationState.value = TreeNavigationState(navName, null)
                val confMode =
                    viewModel.configurationMode as? TreeConfigurationMode.Selecting
                if (confMode == null) {
                    viewModel._flowState.value = CamerasViewModelState.Viewing
                } else {
                    // Disabled ids are removed from the selection. For example, selected {a, b}
                    // with disabled {b} gives {a}.
                    viewModel.setSelectedState(confMode.selectedIds.minus(confMode.disabledIds))
                }
            }

            else -> Unit
        }
    }
}
