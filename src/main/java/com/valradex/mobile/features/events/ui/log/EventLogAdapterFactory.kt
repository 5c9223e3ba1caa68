/*
 * A Dagger assisted factory: callers pass the coroutine scope and both listeners for each adapter,
 * and Dagger supplies the Logger when create builds the EventLogAdapter.
 */
package com.valradex.mobile.features.events.ui.log

import com.valradex.mobile.core.common.listeners.ItemAppearanceListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface EventLogAdapterFactory {
    fun create(
        @Assisted scope: CoroutineScope,
        @Assisted eventLogItemsListener: EventLogItemsListener,
        @Assisted itemAppearanceListener: ItemAppearanceListener<EventLogDataItem>
    ): EventLogAdapter
}
