/*
 * Holds the current screen orientation, starting at portrait, and calls every registered listener
 * with the new value each time it changes.
 */
package com.valradex.mobile.Helpers

class OrientationManager : IOrientationManager {
    private val orientationChangedListeners = mutableListOf<(Orientation) -> Unit>()

    override var currentOrientation: Orientation =
        Orientation.Portrait
        set(value) {
            // Assigning the value it already holds does nothing, so listeners hear only real
            // changes.
            if (value == field)
                return
            field = value
            orientationChangedListeners.forEach { it(field) }
        }

    override fun addOrientationChangedListener(listener: (Orientation) -> Unit) {
        listener ?: return
        orientationChangedListeners.add(listener)
    }

    override fun removeOrientationChangedListener(listener: (Orientation) -> Unit) {
        orientationChangedListeners.remove(listener)
    }
}
