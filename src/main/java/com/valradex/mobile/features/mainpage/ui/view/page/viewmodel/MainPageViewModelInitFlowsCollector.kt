/*
 * Turns each new list of main page elements into view model state. It pairs the list with the
 * first cached widget list from the repository, derives the empty, single-camera, view-grid and
 * fullscreen flags, and emits them on the state flow. Afterwards it forces normal mode when the
 * list is empty. When elements exist and education is allowed, it waits and then raises the
 * long-tap hint.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageEducationType
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageMode
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class MainPageViewModelInitFlowsCollector(
    private val viewModel: MainPageViewModel,
) : FlowCollector<List<MainPageElement>> {

    override suspend fun emit(value: List<MainPageElement>) {
        val mainPageElements = value
        // Reads the cache without suspending; before any widgets are emitted it falls back to an
        // empty list.
        val widgets = viewModel.mainPageRepository.flowWidgets.replayCache.firstOrNull() ?: listOf()
        val showWidgets = widgets.isNotEmpty()
        // Empty means no elements and no widgets: zero elements with one widget still gives false.
        val noElements = mainPageElements.isEmpty() && !showWidgets

        val hasSingleCamera = mainPageElements.any {
            it.type == FavoriteElementType.Camera
        }
        val hasViewGrid = mainPageElements.any {
            it.type == FavoriteElementType.ViewGrid
        }
        val isFullscreenAvailable = viewModel.monitoringSessionManager.session != null

        viewModel._stateFlow.emit(
            MainPageState(
                noElements,
                hasSingleCamera,
                hasViewGrid,
                isFullscreenAvailable,
            )
        )

        @Suppress("detekt.nested")
        if (mainPageElements.isEmpty()) {
            if (viewModel._modeFlow.value != MainPageMode.Normal) {
                viewModel._modeFlow.emit(MainPageMode.Normal)
            }
        } else {
            // Нужно показать образование только когда элементов стало больше 0
            if (viewModel.mainPageManager.canShowLongTapEducation() && viewModel.canShowAnyEducation()) {
                withContext(Dispatchers.IO) {
                    initFlowsDelay()
                }
                @Suppress("detekt.nested")
                if (viewModel._educationFlow.value == MainPageEducationType.None) {
                    viewModel._educationFlow.emit(MainPageEducationType.LongTap)
                }
            }
        }
    }
}
