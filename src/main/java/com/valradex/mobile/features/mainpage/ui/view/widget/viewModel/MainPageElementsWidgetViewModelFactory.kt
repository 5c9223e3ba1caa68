/*
 * Dagger assisted factory that builds the widget view model from a caller-given widget type, with
 * other dependencies injected.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget.viewModel

import com.valradex.mobile.features.mainpage.domain.MainPageWidgetType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface MainPageElementsWidgetViewModelFactory {
    fun create(@Assisted type: MainPageWidgetType): MainPageElementsWidgetViewModel
}
