/*
 * Dagger assisted factory that builds the adapter from a caller-given scope, initial list, mode
 * and listener, and injects the other dependencies.
 */
package com.valradex.mobile.ViewGrid

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface ViewGridsMiniPreviewsAdapterFactory {
    fun create(
        @Assisted scope: CoroutineScope,
        @Assisted viewGridElements: MutableList<ViewGridElement>,
        @Assisted mode: ViewGridsMode,
        @Assisted listener: ViewGridsItemsListener
    ): ViewGridsMiniPreviewsAdapter
}
