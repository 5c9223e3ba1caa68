package com.valradex.mobile.gui.compose.collections

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each list of visible indices on to the listener.
 */
internal class VisibleIndicesCollector(
    private val listener: LazyGrid.DraggableLazyGridListener<*>,
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        listener.onVisibleItemsChanged(value)
    }
}
