/*
 * Handles multipicture actions for the main page view model. An info request is answered by
 * looking up view grids for the requested ids and sending one entry per id back through the
 * mediator. A change action writes the new camera list and column count into the grids tree. Other
 * actions are ignored.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import com.valradex.mobile.multipicture.domain.Multipicture
import com.valradex.mobile.multipicture.domain.MultipictureAction
import kotlinx.coroutines.flow.FlowCollector

internal class MainPageViewModelMultipictureCollector(
    private val viewModel: MainPageViewModel,
) : FlowCollector<MultipictureAction> {

    override suspend fun emit(value: MultipictureAction) {
        when (value) {
            is MultipictureAction.RequestInfo -> {
                // Indexing by id lets each requested id be matched directly, whatever order the
                // manager returns grids in.
                val infosMap = value.ids
                    .let {
                        viewModel.viewGridsTreeManager.getViewGrids(it)
                    }
                    .associateBy {
                        it.id
                    }
                val resultInfos = mutableMapOf<String, Multipicture.Info>()
                @Suppress("detekt.nested")
                value.ids.forEach { id ->
                    val grid = infosMap[id]
                    resultInfos[id] = if (grid != null) {
                        Multipicture.Info(
                            grid.name,
                            grid.cells.map { it.cameraId },
                            grid.columnsCount,
                            grid.isEditable,
                        )
                    } else {
                        // Ids with no matching grid still get an entry, marked invalid, so the
                        // result has a key for every requested id.
                        Multipicture.Info.invalid()
                    }
                }
                viewModel.multipictureMediator.sendMultipictureInfo(resultInfos)
            }
            is MultipictureAction.Changed -> {
                val id = value.multipicture.id
                val cameraIds = value.multipicture.info.cameraIds
                val columnsCount = value.multipicture.info.columnsCount
                viewModel.viewGridsTreeManager.updateViewGrid(
                    id,
                    cameraIds,
                    columnsCount,
                )
            }
            else -> Unit
        }
    }
}
