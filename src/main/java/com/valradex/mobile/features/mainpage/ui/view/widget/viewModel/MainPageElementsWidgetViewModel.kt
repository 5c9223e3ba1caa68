/*
 * Backs one main-page widget that shows either camera or view-grid favorites, chosen by the
 * assisted widget type. It narrows the repository's element stream to the matching favorite kind
 * and reads the widget's expanded flag from the stored widget list. It routes taps to the
 * full-screen or view-grid screen, and writes edits and the expanded state back through the
 * repository.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.favorites.FavoriteElementType
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageRepository
import com.valradex.mobile.features.mainpage.domain.MainPageWidgetType
import com.valradex.mobile.features.mainpage.domain.navigation.MainPageNavigationDirections
import com.valradex.mobile.features.mainpage.domain.navigation.ToFullScreen
import com.valradex.mobile.features.mainpage.domain.navigation.ToViewGridWatching
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MainPageElementsWidgetViewModel @AssistedInject constructor(
    private val mainPageRepository: MainPageRepository,
    @Assisted val type: MainPageWidgetType,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val navigation: NavigationApi<MainPageNavigationDirections>
) : ViewModel() {

    /**
     * The when has no else branch, so every widget type must map to a favorite kind here.
     */
    private val elementsType by lazy {
        when (type) {
            MainPageWidgetType.Cameras -> FavoriteElementType.Camera
            MainPageWidgetType.ViewGrids -> FavoriteElementType.ViewGrid
        }
    }

    /**
     * Phones get 2 columns and every other idiom gets 3; the idiom is read once on first access.
     */
    val columnsCount by lazy { if (deviceInfoProvider.deviceIdiom == DeviceIdiom.Phone) 2 else 3 }

    /**
     * mapLatest drops an unfinished filter when a newer list arrives; for example, a mixed list
     * yields only camera elements for the Cameras widget.
     */
    val elementsFlow: Flow<List<MainPageElement>> =
        mainPageRepository.flowElements.mapLatest { elements -> elements.filter { it.type == elementsType } }

    // Expanded state of this widget's type, taken from the stored widget list
    val isExpandedFlow: StateFlow<Boolean> = mainPageRepository.flowWidgets
        .flatMapConcat { it.asFlow() }.filter { it.type == type }.map { it.isExpanded }
        .stateIn(viewModelScope, SharingStarted.Lazily, true)

    /**
     * Any element that is not a camera is treated as a view grid, and its cameraOrViewId goes to
     * either route.
     */
    fun onTap(item: MainPageElement) {
        if (item.type == FavoriteElementType.Camera) {
            navigation.navigate(ToFullScreen(item.cameraOrViewId))
        } else {
            navigation.navigate(ToViewGridWatching(item.cameraOrViewId))
        }
    }

    /**
     * The write passes elementsType along with the edited list and runs in viewModelScope, so it
     * is cancelled if the view model is cleared first.
     */
    fun saveElementsAfterEditing(items: List<MainPageElement>) {
        viewModelScope.launch {
            mainPageRepository.replaceElements(items, elementsType)
        }
    }

    /**
     * The flag is stored under this widget's own type, which isExpandedFlow filters on.
     */
    fun saveWidgetExpandedState(isExpanded: Boolean) {
        viewModelScope.launch {
            mainPageRepository.saveWidgetExpandedState(isExpanded, type)
        }
    }
}
