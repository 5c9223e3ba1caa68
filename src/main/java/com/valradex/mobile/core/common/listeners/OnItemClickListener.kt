/*
 * Declares one callback that receives the item of type T that was clicked.
 */
package com.valradex.mobile.core.common.listeners

interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}
