/*
 * Wraps a listener so that single taps arriving sooner than debounceMs after the last accepted one
 * are dropped.
 */
@file:JvmName("GestureListenerKt")

package com.valradex.mobile.gui.listener

import android.os.SystemClock

fun <T> GestureListener<T>.withDebounce(debounceMs: Long = 300L): GestureListener<T> {
    // Each wrapper keeps its own lastTap, unlike the shared one in DebounceHelper.
    var lastTap = 0L

    return object : GestureListener<T> by this {
        override fun onSingleTap(item: T) {
            val now = SystemClock.elapsedRealtime()
            // With 300 ms, taps at 1000, 1200 and 1300 ms: the first and third pass, because a
            // dropped tap leaves lastTap unchanged.
            if (now - lastTap >= debounceMs) {
                lastTap = now
                this@withDebounce.onSingleTap(item)
            }
        }
    }
}
