package com.valradex.mobile.Helpers

/**
 * Remove with the same lambda instance that was added; an identical-looking new lambda is a
 * different object.
 */
interface IOrientationManager {
    //current orientation
    var currentOrientation: Orientation

    //add method to be called while orientation changed
    fun addOrientationChangedListener(listener: (Orientation) -> Unit)

    //remove method to be called while orientation changed
    fun removeOrientationChangedListener(listener: (Orientation) -> Unit)
}
