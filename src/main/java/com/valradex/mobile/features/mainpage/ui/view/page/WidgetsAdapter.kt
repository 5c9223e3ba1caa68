/*
 * Outer list adapter of the main page, with one MainPageElementsWidget per MainPageWidget and the
 * view type set to the widget type's ordinal. onCreateViewHolder builds each widget and records it
 * in map by type, so onScroll and onNewElements can reach the live widgets. onBindViewHolder binds
 * nothing, because each widget feeds itself from its own view model. onNewElements refreshes every
 * recorded widget, computes the diff in the caller's context, then replaces the list and
 * dispatches the diff on Main.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.features.mainpage.domain.MainPageWidgetType
import com.valradex.mobile.features.mainpage.ui.view.widget.MainPageElementsWidget
import com.valradex.mobile.features.mainpage.ui.view.widget.OutOfBoundsScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

class WidgetsAdapter(
    private val widgetController: MainPageWidgetController,
    private val fragment: MainPageFragment,

    private val outOfBoundsScrollListener: OutOfBoundsScrollListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var widgets = mutableListOf<MainPageWidget>()

    private val map = mutableMapOf<MainPageWidgetType, MainPageElementsWidget>()

    override fun getItemViewType(position: Int): Int {
        // The ordinal is turned back into the enum by entries[viewType] in onCreateViewHolder, so
        // the two must stay in step.
        return widgets[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = MainPageWidgetType.entries[viewType]
        val widget = MainPageElementsWidget(fragment, type, widgetController, outOfBoundsScrollListener)
        widget.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the newest widget per type is kept, so a second holder of the same type replaces
        // the earlier entry.
        map[type] = widget
        return MainPageWidgetItemHolder(widget)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){

    }

    override fun getItemCount(): Int {
        return widgets.size
    }

    fun onScroll() {
        map.forEach { it.value.onScroll() }
    }

    fun getData(): List<MainPageWidget> {
        return this.widgets.toList()
    }

    suspend fun onNewElements(elements: List<MainPageWidget>) {
        map.forEach{it.value.refresh()}
        val newList = elements.toMutableList()
        // Compares the current list with the new one with move detection on, before anything is
        // changed.
        val diff = DiffUtil.calculateDiff(
            MainPageWidgetsDiffUtil(this.widgets, newList),
            true
        )
        withContext(Dispatchers.Main) {
            // The backing list is replaced before the dispatch, so the item counts match what the
            // diff reports.
            this@WidgetsAdapter.widgets.clear()
            this@WidgetsAdapter.widgets.addAll(newList)
            diff.dispatchUpdatesTo(this@WidgetsAdapter)
        }
    }

    fun isDragAndDropEnabled(): Boolean {
        return widgets.size > 1
    }

    fun swapCells(oldIndex: Int, newIndex: Int) {
        // Reorders the backing list only and sends no notification.
        Collections.swap(widgets, oldIndex, newIndex)
    }


}
