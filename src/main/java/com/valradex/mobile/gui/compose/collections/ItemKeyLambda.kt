/*
 * Turns a grid index into a key by passing the index and its list item to the key function.
 */
package com.valradex.mobile.gui.compose.collections

internal class ItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any?,
    private val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(index, list[index])
}
