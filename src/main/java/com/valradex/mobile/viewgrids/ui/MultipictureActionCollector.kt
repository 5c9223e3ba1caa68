/*
 * Reacts to multipicture actions. A change is written back into the view grid tree and the current
 * folder is reloaded. An info request is answered with name, cameras, column count and editability
 * for every requested id. Other actions are ignored.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.multipicture.domain.Multipicture
import com.valradex.mobile.multipicture.domain.MultipictureAction
import kotlinx.coroutines.flow.FlowCollector

internal class MultipictureActionCollector(
    private val viewModel: ViewGridsViewModel,
) : FlowCollector<MultipictureAction> {

    override suspend fun emit(value: MultipictureAction) {
        when (value) {
            is MultipictureAction.Changed -> {
                val flowState = viewModel._flowState.value
                // Changes that arrive while a grid is being edited are dropped, so the tree is not
                // overwritten during editing.
                if (flowState is ViewGridsViewModelState.ViewGridEditing) {
                    return
                }

                viewModel.viewGridsTreeManager.updateViewGrid(
                    id = value.multipicture.id,
                    cameraIds = value.multipicture.info.cameraIds,
                    columnsCount = value.multipicture.info.columnsCount,
                )
                // The reload happens only when a navigator and a current folder both exist.
                viewModel.treeNavigator?.apply {
                    currentFolder?.id?.let{ currentFolderId ->
                        viewModel.viewGridsTreeManager.requestOneLevelItems(currentFolderId)
                    }
                }

            }
            is MultipictureAction.RequestInfo -> {
                val list = viewModel.viewGridsTreeManager
                    .getViewGrids(value.ids)
                val map = list.associateBy { viewGrid -> viewGrid.id }
                // Every requested id gets an entry, and ids not found in the tree map to an
                // invalid info; ids [a, b] with only a found give {a: info, b: invalid}.
                val infoMap: Map<String, Multipicture.Info> =
                    value.ids.associateWith { id ->
                        map[id]?.let { viewGrid ->
                            Multipicture.Info(
                                viewGrid.name,
                                viewGrid.cells.map { cell -> cell.cameraId },
                                viewGrid.columnsCount,
                                viewGrid.isEditable,
                            )
                        } ?: Multipicture.Info.invalid()
                    }
                viewModel.multipictureMediator.sendMultipictureInfo(infoMap)
            }
            else -> {}
        }
    }
}
