package com.valradex.mobile.gui.controls

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.gui.listener.GestureListener

/**
 * RecyclerView that also reports every touch, tap and long tap on it to an attached
 * GestureListener. The list and its items still get the touches as usual.
 */
class GestureAttachableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var gestureListener: GestureListener<Unit>? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            gestureListener?.onSingleTap(Unit)
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            gestureListener?.onLongTap(Unit)
        }
    })

    fun setGestureListener(listener: GestureListener<Unit>?) {
        gestureListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureListener?.let {
            it.onTouch(ev)
            gestureDetector.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }
}
