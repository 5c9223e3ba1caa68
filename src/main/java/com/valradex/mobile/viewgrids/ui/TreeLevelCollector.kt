/*
 * Handles each freshly loaded tree level by replacing the view model's items with prepared ones,
 * possibly flagging the long-tap education, and advancing the view model state. Updating restores
 * the state it wrapped, and if that state was Loading it emits the level once more. It reopens the
 * selected view grids dialog when returning to Selecting. Loading sets the navigation title to the
 * root folder's name, then enters Selecting or Viewing depending on the configuration mode.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeLevel
import kotlinx.coroutines.flow.FlowCollector

internal class TreeLevelCollector(
    private val viewModel: ViewGridsViewModel,
) : FlowCollector<ViewGridsTreeLevel> {
    override suspend fun emit(value: ViewGridsTreeLevel) {
        val preparedItems = viewModel.prepareItems(value)
        with(viewModel) { _items.replaceAll(preparedItems) }

        with(viewModel) {
            val isEducationWasShown = viewGridsPreferencesRepository.getWasLongTapEducationShown()
            // The education is flagged only when it was not shown yet, the level holds items, the
            // current folder is an editable folder and no education is already pending.
            if (!isEducationWasShown && (value.viewGrids.isNotEmpty() || value.folders.isNotEmpty())) {
                treeNavigator?.currentFolder?.let { currentFolder ->
                    viewGridsTreeManager.tryGetItem(currentFolder.id)?.let { item ->
                        if (item.type == TreeItemType.Folder && item.isEditable && _flowEducationState.value == null) {
                            _flowEducationState.value = ViewGridsViewModel.EducationType.LongTap
                        }
                    }
                }
            }
        }

        when (val state = viewModel._flowState.value) {
            is ViewGridsViewModelState.Updating -> {
                viewModel._flowState.value = state.previousState
                // An update that came while loading goes back to Loading, which this level ends.
                if (state.previousState is ViewGridsViewModelState.Loading) return emit(value)
                // Повторно показываем диалог выбранных вью-гридов после обновления дерева
                if (state.previousState is ViewGridsViewModelState.Selecting
                    && viewModel._flowDialogState.value is ViewGridsDialogState.SelectedViewGrids) {
                    viewModel.showSelectedViewGridsInternal()
                }
            }
            is ViewGridsViewModelState.Loading -> {
                // If there is no root or its folder name is not found, the state stays Loading.
                viewModel.treeNavigator?.root?.let { root ->
                    viewModel.tryGetFolderName(root.id)?.let { rootFolderName ->
                        viewModel._flowNavigationState.value = TreeNavigationState(rootFolderName, null)

                        when (val mode = viewModel.configurationMode) {
                            is TreeConfigurationMode.Selecting -> {
                                // Disabled ids are removed first, so selected {a, b, c} minus
                                // disabled {b} selects {a, c}.
                                viewModel.setSelectedState(mode.selectedIds - mode.disabledIds)
                            }

                            else -> {
                                viewModel._flowState.value = ViewGridsViewModelState.Viewing(false)
                            }
                        }
                    }

                }
            }
            else -> {
                // Ignore
            }
        }
    }

}
