/*
 * Hilt assisted factory for MainPageElementsAdapter, taking the element gesture listener, the
 * controller and the grid column count at call time.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget

import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.gui.listener.GestureListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface MainPageElementsAdapterFactory {

    fun create(
        @Assisted gestureListener: GestureListener<MainPageElement>,
        @Assisted controller: MainPageElementsController,
        @Assisted columnsCount: Int
    ):MainPageElementsAdapter

}
