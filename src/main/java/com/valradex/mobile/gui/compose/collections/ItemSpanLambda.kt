/*
 * Computes an item's span by looking up the item at the index and passing the scope, the index and
 * the item to the span function. An index outside the list throws.
 */
package com.valradex.mobile.gui.compose.collections

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemSpanLambda(
    private val span: LazyGridItemSpanScope.(index: Int, item: Any?) -> GridItemSpan,
    private val list: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
            span.invoke(scope, index, list[index])
}
