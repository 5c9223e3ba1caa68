package com.valradex.mobile.gui.compose.collections

/**
 * Content-type callback for the grid; every index maps to null, so all items share one type.
 */
internal class ContentTypeLambda(
    private val list: List<Any?>,
) : (Int) -> Any? {
    // Items have no content type; the lookup still checks the index.
    override fun invoke(index: Int): Nothing? {
        list[index]
        return null
    }
}
