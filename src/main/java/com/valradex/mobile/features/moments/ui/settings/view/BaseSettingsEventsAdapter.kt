/*
 * A RecyclerView adapter that shows a list of event types, each with a name, an optional icon and
 * an events count, in one of two modes. In hint mode rows are plain and any tap is reported to the
 * listener as an empty-area tap. In selection mode taps flip the selected flags on the items
 * themselves and redraw every row. The listener then gets the payloads of all selected items.
 * External updates to counts or mode mutate this adapter's state and rebind the whole list.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.settings.dto.StatedMomentEventType
import com.valradex.mobile.features.moments.ui.settings.viewModel.ITEMS_COUNT_IF_STATE_IS_LOADING
import com.valradex.mobile.gui.resources.CoreColors

class BaseSettingsEventsAdapter<T>(
    private var items: List<StatedMomentEventType<T>>,
    private var useHint: Boolean,
    private val useTile: Boolean,
    private val listener: SettingsMomentsBlocksEventsListener<T>,
    private val multiSelectionEnabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the selected item, or -1 if none; only single-selection mode reads it, and if
     * several items start selected only the first is tracked.
     */
    private var lastSelectedPos: Int = items.indexOfFirst { it.isSelected }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Both layouts feed the same holder class, so each must contain every view the holder
        // looks up.
        return if (useTile) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tile_moment_block_settings_event, parent, false)
            SettingsMomentBlockEventViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_moment_block_settings_event, parent, false)
            SettingsMomentBlockEventViewHolder(view)
        }
    }

    /**
     * The whole bind sits in a try, so a failed cast or lookup leaves that row partly bound
     * without any error.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = try {
        val item = items[position]

        (holder as SettingsMomentBlockEventViewHolder).name.text = item.localizedName

        if (useHint) {
            // In hint mode only the row at adapter position 0 shows its count area.
            holder.eventsCountLayout.visibility =
                if (holder.adapterPosition == 0) View.VISIBLE else View.GONE
            holder.loader.visibility = View.GONE
            holder.eventsCount.visibility = View.VISIBLE
            setEventsCountText(item, holder)
        } else {
            val backgroundColor =
                if (item.isSelected) CoreColors.accent else CoreColors.dialogBackgroundColor
            holder.mainLayout.setBackgroundColor(
                holder.itemView.context.getColor(backgroundColor)
            )

            val textColor =
                if (item.isSelected) CoreColors.white else CoreColors.mainTextColor

            holder.name.setTextColor(
                holder.itemView.context.getColor(textColor)
            )

            holder.eventsCount.setTextColor(
                holder.itemView.context.getColor(textColor)
            )

            holder.eventsCountLayout.visibility = View.VISIBLE
            holder.eventsCountLayout.setBackgroundColor(
                holder.itemView.context.getColor(backgroundColor)
            )

            // Holders are recycled, so the previous row's icon is cleared before an item without
            // an icon is bound.
            holder.image.setImageDrawable(null)
            item.iconResId?.let {
                val imageTint = if (item.isSelected) CoreColors.white else CoreColors.accent

                holder.image.setImageResource(it)
                holder.image.visibility = View.VISIBLE
                holder.image.setColorFilter(holder.itemView.context.getColor(imageTint))
            }

            // This sentinel count means the count is still loading, so a loader replaces the
            // number.
            if (item.eventsCount == ITEMS_COUNT_IF_STATE_IS_LOADING) {
                holder.loader.visibility = View.VISIBLE
                holder.eventsCount.visibility = View.GONE
            } else {
                setEventsCountText(item, holder)
                holder.loader.visibility = View.GONE
                holder.eventsCount.visibility = View.VISIBLE
            }
        }

        holder.mainLayout.setOnClickListener {
            if (!useHint) {
                // A holder being removed or awaiting layout has no position, and indexing items
                // with it would fail.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (!multiSelectionEnabled) {
                    replaceSingleSelectedItem(holder)
                } else {
                    items[holder.adapterPosition].isSelected =
                        !items[holder.adapterPosition].isSelected
                }
                // A full rebind is used because a single-selection change affects two rows, the
                // old one and the new one.
                notifyDataSetChanged()
                listener.onSelectionChanged(items.filter { it.isSelected }.map { it.item })
            } else {
                listener.onEmptyAreaTap()
            }
        }
    } catch (e: Exception) {
        // Binding errors are ignored
    }

    override fun getItemCount() = items.size

    /**
     * Counts are copied in place by matching ids: items with no match keep their old count, and
     * events with no matching item are ignored.
     */
    fun updateEventsCounts(events: List<StatedMomentEventType<T>>) {
        items.forEach { item ->
            events.find { it.id == item.id }
                ?.let { item.eventsCount = it.eventsCount }
        }
        notifyDataSetChanged()
    }

    fun updateUseHintValue(newValue: Boolean) {
        // Setting the same mode again skips a needless full rebind.
        if (newValue == useHint) return
        useHint = newValue
        notifyDataSetChanged()
    }

    /**
     * Tapping the already-selected item clears it and sets it again, so in this mode a selection
     * can be moved but not removed.
     */
    private fun replaceSingleSelectedItem(holder: SettingsMomentBlockEventViewHolder) {
        if (lastSelectedPos == -1) {
            lastSelectedPos = holder.adapterPosition
            items[holder.adapterPosition].isSelected = true
        } else {
            items[lastSelectedPos].isSelected = false
            items[holder.adapterPosition].isSelected = true
            lastSelectedPos = holder.adapterPosition
        }
    }

    private fun setEventsCountText(
        statedMomentEventType: StatedMomentEventType<T>,
        holder: SettingsMomentBlockEventViewHolder,
    ) {
        when {
            // For example, 51 shows as "50+" while 50 shows as "50".
            statedMomentEventType.eventsCount > 50 -> holder.eventsCount.text = "50+"

            else -> holder.eventsCount.text = statedMomentEventType.eventsCount.toString()
        }
    }
}
