/*
 * RecyclerView holder keeping at most one IO-dispatched coroutine scope for its item's work,
 * cancelled when a new scope is made or the view detaches.
 */
package com.valradex.mobile.gui.viewGrids

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

open class ViewGridWithPreviewItemHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private var runningScope: CoroutineScope? = null

    fun initRunningScope(): CoroutineScope {
        // Cancel first so jobs from an earlier call don't keep running.
        runningScope?.cancel()
        return CoroutineScope(Dispatchers.IO).also {
            runningScope = it
        }
    }

    fun onDetachedFromWindow() {
        runningScope?.cancel()
        runningScope = null
    }
}
