/*
 * Declares callbacks for a new selection list and for taps on empty space.
 */
package com.valradex.mobile.features.moments.ui.settings.view

abstract class SettingsMomentsBlocksEventsListener<T> {
    abstract fun onSelectionChanged(selectedItems: List<T>)
    abstract fun onEmptyAreaTap()
}
