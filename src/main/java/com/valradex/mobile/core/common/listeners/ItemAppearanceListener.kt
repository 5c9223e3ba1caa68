/*
 * Declares a pair of callbacks, one when an item of type T appears and one when it disappears.
 */
package com.valradex.mobile.core.common.listeners

interface ItemAppearanceListener<T> {
    fun onAppeared(item: T)

    fun onDisappeared(item: T)
}
