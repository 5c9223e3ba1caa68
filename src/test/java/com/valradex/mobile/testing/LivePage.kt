package com.valradex.mobile.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.valradex.mobile.R

/** The page of the live view (its neighbours are laid out too) that shows [camera]. */
fun View.livePage(camera: String): View {
    fun all(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap { all(it) } ?: emptySequence())
    return all(this).first { it.id == R.id.motion_layout && it.findViewById<TextView>(R.id.toolbar_text).text.toString() == camera }
}

/**
 * Waits as [waitUntil] does while the screen draws frames: Robolectric draws none, and the live view's
 * MotionLayout moves its panels (archive, events, PTZ) only as frames are drawn.
 */
fun View.drawUntil(seconds: Long = 10, condition: () -> Boolean) {
    val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(rootView.width.coerceAtLeast(1), rootView.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888))
    waitUntil(seconds) { rootView.draw(canvas); condition() }
}

/**
 * Switches the live page to archive mode with its switcher, as a user does: once the page's panels are still (the
 * page drops a panel change asked for while its MotionLayout moves, e.g. the events panel coming in).
 */
fun View.switchToArchive() {
    drawUntil { isStill() }
    findViewById<View>(R.id.realtime_archive_switcher).performClick()
    waitUntil { findViewById<TextView>(R.id.fullscreen_mode_text).text.toString() == "Archive" }
}

/** The live page's panels are not moving (its MotionLayout rests at a state). */
fun View.isStill() = (this as androidx.constraintlayout.motion.widget.MotionLayout).progress.let { it == 0f || it == 1f }
