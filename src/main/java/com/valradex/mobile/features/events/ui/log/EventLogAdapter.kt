/*
 * Feeds a RecyclerView with event-log rows that are either data rows or placeholder rows. The
 * current list is held in items and replaced through DiffUtil, so only changed rows are redrawn.
 * Binding a data row pushes its event, preview info, click callbacks and current modification into
 * the row's view. The modification picks a loading placeholder, an info panel or a timed
 * highlight. boundItems remembers which item each holder last showed, for detach reporting and the
 * delayed highlight reset.
 */
package com.valradex.mobile.features.events.ui.log

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.listeners.ItemAppearanceListener
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventPreviewInfo
import com.valradex.mobile.features.events.domain.Extensions.getEventDateTime
import com.valradex.mobile.features.events.ui.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * How long a highlighted row keeps its highlighted background before the coroutine in
 * setBackground may clear it.
 */
private const val highlightingTimeMs = 3000L

class EventLogAdapter @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val eventLogItemsListener: EventLogItemsListener,
    @Assisted private val itemAppearanceListener: ItemAppearanceListener<EventLogDataItem>,
    private val logger: Logger
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class ItemType {
        Data, Placeholder
    }

    var items: List<EventLogItem> = listOf()

    /**
     * Filled in onBindViewHolder and overwritten when a holder is rebound; nothing here removes
     * entries.
     */
    private val boundItems = mutableMapOf<RecyclerView.ViewHolder, EventLogDataItem>()

    /**
     * Reports the data item at the holder's adapter position as appeared, and lets only the first
     * row show education. An unset position (-1) throws on items[-1] and is swallowed by the
     * catch.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder !is EventLogDataViewHolder)
            return

        try {
            val dataItem = items[holder.adapterPosition] as? EventLogDataItem ?: return
            itemAppearanceListener.onAppeared(dataItem)

            if (holder.adapterPosition == 0)
                holder.eventView.notifyCanShowEducation()
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Uses the item recorded at bind rather than the adapter position, so the reported item is the
     * one the holder actually showed.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder !is EventLogDataViewHolder)
            return

        try {
            val dataItem = boundItems[holder] ?: return
            itemAppearanceListener.onDisappeared(dataItem)
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are enum ordinals, matching getItemViewType.
        return if (viewType == ItemType.Data.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.event_log_item, parent, false)
            EventLogDataViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.event_log_item_placeholder, parent, false)
            EventLogPlaceholderViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so the compiler requires EventLogItem to have only these two
        // subtypes.
        return when (items[position]) {
            is EventLogDataItem -> ItemType.Data.ordinal
            is EventLogPlaceholderItem -> ItemType.Placeholder.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is EventLogDataViewHolder)
            return

        // Placeholder holders already returned above; this guards an empty list before indexing.
        if (items.isEmpty())
            return

        val dataItem = items[holder.adapterPosition] as? EventLogDataItem ?: return
        boundItems[holder] = dataItem
        holder.eventView.setEvent(
            dataItem.event,
            dataItem.name,
            dataItem.timestamp,
            dataItem.isArchiveAvailable
        )
        holder.eventView.setPreviewInfo(dataItem.eventPreviewInfo)
        initListener(holder)
        setModification(holder)
    }

    /**
     * Reuses the existing instance for any event already in the list, so its mutable modification
     * and preview info survive a refresh. For example, if event A is shown with NewItem and
     * arrives again, the old object with NewItem is kept and the incoming A object is dropped
     * whole.
     */
    suspend fun setData(items: List<EventLogDataItem>) {
        val newData = items.toMutableList()

        newData.replaceAll { newItem ->
            this.items.firstOrNull {
                it is EventLogDataItem && it.event == newItem.event
            } as? EventLogDataItem ?: newItem
        }

        // Move detection is off; the diff runs on the caller's thread.
        val diff = DiffUtil.calculateDiff(EventLogItemsDiffUtil(
            oldList = this.items,
            newList = newData
        ), false)

        // The list swap and the update dispatch happen together on Main, so the adapter never
        // reports counts for a list other than the one in use.
        withContext(Dispatchers.Main) {
            this@EventLogAdapter.items = newData
            diff.dispatchUpdatesTo(this@EventLogAdapter)
        }
    }

    /**
     * Replaces the list with itemsCount copies of the placeholder object; zero gives an empty
     * list. It has no switch to Main, unlike setData.
     */
    fun setPlaceholders(itemsCount: Int) {
        val items = mutableListOf<EventLogItem>()
        repeat(itemsCount) {
            items += EventLogPlaceholderItem
        }

        val diff = DiffUtil.calculateDiff(EventLogItemsDiffUtil(this.items, items), false)
        this.items = items
        diff.dispatchUpdatesTo(this@EventLogAdapter)
    }

    fun isDataItems(): Boolean {
        // Also true for an empty list.
        return items.all {
            it is EventLogDataItem
        }
    }

    /**
     * Returns -1 when no data item holds an equal event.
     */
    fun getItemPosition(event: ArchiveEvent): Int {
        return items.indexOfFirst {
            it is EventLogDataItem && it.event == event
        }
    }

    fun updateItemModification(position: Int, modification: EventLogItemModification) {
        // Clears every other row's modification first, so right after this call only the item at
        // position carries one.
        resetModifiedItems()

        try {
            (items[position] as? EventLogDataItem)?.let { item ->
                item.modification = modification
                // No payload-aware onBindViewHolder is overridden, so the default one does a full
                // rebind.
                notifyItemChanged(position, item)
            }
        } catch (e: Exception) {
            logger.logError(e, "7bb7908c-24c4-48b8-b0c1-3449714fab4f", "fail update item modification")
        }
    }

    fun setPreviewInfo(previewInfo: EventPreviewInfo) {
        try {
            val itemPosition = getItemPosition(previewInfo.event)
            // An event that is no longer listed is silently ignored.
            if (itemPosition == -1)
                return

            (items[itemPosition] as? EventLogDataItem)?.let { item ->
                item.eventPreviewInfo = previewInfo
                notifyItemChanged(itemPosition, items[itemPosition])
            }
        } catch (e: Exception) {
            logger.logError(e, "664eb5e1-a243-479b-a61f-a43e43615ec5", "fail set preview info")
        }
    }

    /**
     * Sets every data item with a modification back to UndefinedItemModification and rebinds each
     * of those rows.
     */
    fun resetModifiedItems() {
        items
            .filter {
                it is EventLogDataItem
                        && it.modification !is UndefinedItemModification
            }
            .forEach {
                // The position is looked up again because the filtered list has no indices of the
                // adapter list.
                val position = this.items.indexOf(it)
                (this.items[position] as? EventLogDataItem)?.modification =
                    UndefinedItemModification
                notifyItemChanged(position, this.items[position])
            }
    }

    /**
     * The click lambdas capture the item, so a click reports the item bound at that time rather
     * than a later position.
     */
    private fun initListener(holder: EventLogDataViewHolder) {
        val item = items[holder.adapterPosition] as? EventLogDataItem ?: return

        holder.eventView.apply {
            onContainerClick = {
                eventLogItemsListener.toggleEventInfo(item)
            }

            onOpenArchiveClick = {
                eventLogItemsListener.openArchive(item)
            }

            onExportClick = {
                eventLogItemsListener.export(item.event.getEventDateTime())
            }
        }
    }

    private fun setModification(holder: EventLogDataViewHolder) {
        val item = items[holder.adapterPosition] as? EventLogDataItem ?: return

        // The loading state takes precedence; after that, an open info panel takes precedence over
        // any highlight.
        when (item.modification) {
            is LoadingEventInfoItem -> {
                holder.eventView.showLoadingEventInfoPlaceholder()
            }

            else -> {
                if (showEventInfoIfNeed(holder))
                    return

                setBackground(holder)
            }
        }
    }

    /**
     * Returns true only when the modification is EventInfoItem with non-null info; otherwise it
     * collapses the panel and the caller draws the background.
     */
    private fun showEventInfoIfNeed(holder: EventLogDataViewHolder): Boolean {
        val item = items[holder.adapterPosition] as? EventLogDataItem ?: return false

        val eventInfo = (item.modification as? EventInfoItem)?.eventInfo

        return if (eventInfo != null) {
            holder.eventView.showEventInfo(eventInfo)
            true
        } else {
            holder.eventView.collapseEventInfo()
            false
        }
    }

    private fun setBackground(holder: EventLogDataViewHolder) {
        val item = items[holder.adapterPosition] as? EventLogDataItem ?: return

        when (item.modification) {
            // These three modifications highlight the row; all others clear the highlight.
            ArchiveOpeningItem, NearestItem, NewItem -> {
                holder.eventView.setBackground(true)
                // Highlight is removed after a delay unless the item is showing its info
                scope.launch(Dispatchers.Main) {
                    // After the delay the holder may be bound to another item. The check and the
                    // clear use the item captured at bind, and the view is reset only if the
                    // holder still shows that item.
                    delay(highlightingTimeMs)
                    try {
                        if (item.modification is EventInfoItem)
                            return@launch

                        // Clearing the modification means a later rebind of this item draws no
                        // highlight.
                        item.modification = UndefinedItemModification
                        // The modification and the view change both happen on Main.
                        withContext(Dispatchers.Main) {
                            if (boundItems[holder] === item)
                                holder.eventView.setBackground(false)
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }

            else -> holder.eventView.setBackground(false)
        }
    }
}
