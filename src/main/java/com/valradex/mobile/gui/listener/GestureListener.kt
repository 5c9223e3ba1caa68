/*
 * Callbacks for single taps, long taps and raw touches on items of type T.
 */
package com.valradex.mobile.gui.listener

import android.view.MotionEvent

interface GestureListener<T> {
    fun onSingleTap(item: T)
    fun onLongTap(item: T)
    fun onTouch(e: MotionEvent)
}
