/*
 * Dagger generates this factory; create hands the lifecycle owner, column count and both
 * controllers, which exist only at runtime, to the MainPageAdapter's assisted constructor.
 */
package com.valradex.mobile.features.mainpage.ui.view.items

import androidx.lifecycle.LifecycleOwner
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface MainPageAdapterFactory {

    fun create(
        @Assisted lifecycleOwner: LifecycleOwner,
        @Assisted columnsCount: Int,
        @Assisted mainPageWidgetController: MainPageWidgetController,
        @Assisted mainPageElementController: MainPageElementController
    ): MainPageAdapter
}
