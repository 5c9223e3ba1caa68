/*
 * Extension helpers that defer view work until layout has produced usable sizes, plus a way to
 * make LiveData re-emit its current value.
 */
package com.valradex.mobile.CustomControls

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.MutableLiveData

/**
 * Runs the action once, on the next global layout pass, then unregisters so later layouts do not
 * repeat it.
 */
fun <T: View> T.runWhenReady(action: (T) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            action(this@runWhenReady)
            this@runWhenReady.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

/**
 * Runs at once if both dimensions are already positive; otherwise it ignores zero-size layout
 * passes until one yields a real size.
 */
fun <T: View> T.runWhenMeasured(action: (T) -> Unit) {
    if (measuredWidth > 0 && measuredHeight > 0) {
        action(this)
        return
    }

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                // Unregistering before the action keeps a layout triggered by the action from
                // running it twice.
                this@runWhenMeasured.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action(this@runWhenMeasured)
            }
        }
    })
}

/**
 * Reassigning the same value still dispatches it to observers; it must run on the main thread, as
 * the value setter requires.
 */
fun <T> MutableLiveData<T>.notify() {
    this.value = this.value
}
