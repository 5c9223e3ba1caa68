/*
 * Receives the start, movement and end of a drag as integer x and y values.
 */
package com.valradex.mobile.Ptz

interface OnDragListener {
    fun onDragStarted(x: Int, y:Int)
    fun onDragOccurs(x: Int, y:Int)
    fun onDragEnded()
}
