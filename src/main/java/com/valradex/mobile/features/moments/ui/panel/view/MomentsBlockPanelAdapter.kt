/*
 * Shows a RecyclerView list of moment blocks plus an add-button row, and picks a layout for each
 * row from its item type. updateElements diffs the old and new lists with
 * MomentsBlockPanelDiffUtil, stores the new list and then sends the updates, so every later bind
 * reads the new list. Taps go to the GestureListener. A single tap works on every row, and a long
 * tap works only on blocks that have a newCount.
 */
package com.valradex.mobile.features.moments.ui.panel.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.panel.dto.MomentsBlockPanelAdapterInfo
import com.valradex.mobile.features.moments.ui.panel.dto.MomentsBlockPanelAdapterInfoType
import com.valradex.mobile.gui.ext.setImageWithCustomCorners
import com.valradex.mobile.gui.listener.GestureListener

internal class MomentsBlockPanelAdapter(
    private val itemClickListener: GestureListener<MomentsBlockPanelAdapterInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<MomentsBlockPanelAdapterInfo> = ArrayList()


    override fun getItemViewType(position: Int): Int {
        // The view type is the enum ordinal, and onCreateViewHolder turns it back through
        // entries[viewType], so both sides always agree on the order of the entries.
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (MomentsBlockPanelAdapterInfoType.entries[viewType]) {
            MomentsBlockPanelAdapterInfoType.Block -> {
                MomentsBlockPanelViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.archive_block_layout, parent, false)
                )
            }

            MomentsBlockPanelAdapterInfoType.AddButton -> {
                MomentsBlockPanelAddButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.add_block_layout, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception thrown while binding is caught here and dropped, so the row may be left
        // partly bound.
        try {
            if (holder is MomentsBlockPanelViewHolder) {
                initBlockHolder(position, holder)
            }
            if (holder is MomentsBlockPanelAddButtonViewHolder) {

                holder.itemView.setOnClickListener {
                    // The position is read when the click happens, not when the row is bound, so
                    // the right item is used after the list shifts. NO_POSITION means the holder
                    // is being removed.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        itemClickListener.onSingleTap(items[currentPosition])
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The diff is worked out against the old list before it is replaced. items must be set before
     * dispatchUpdatesTo, because dispatching starts binds that index into items. The caller's list
     * is kept as given. The true flag turns on move detection.
     */
    fun updateElements(items: List<MomentsBlockPanelAdapterInfo>) {
        val diffResult =
            DiffUtil.calculateDiff(
                MomentsBlockPanelDiffUtil(
                    this.items,
                    items
                ), true
            )
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    private fun initBlockHolder(position: Int, holder: MomentsBlockPanelViewHolder) {
        val item = items[position]
        holder.name.text = item.name
        // The border shows only on blocks the user has not viewed.
        holder.border.visibility = if (!item.isViewed) View.VISIBLE else View.GONE
        // Unlike the add button, the item is captured at bind time. This works because every
        // rebind sets a fresh listener.
        holder.itemView.setOnClickListener {
            itemClickListener.onSingleTap(item)
        }
        // The background drawable is loaded again on every bind. If it can't be found, the old
        // image stays.
        AppCompatResources.getDrawable(
            holder.itemView.context,
            R.drawable.moment_block_background
        )?.let { holder.background.setImageWithCustomCorners(it, 20) }
        holder.icon.setImageResource(item.iconId)
        // Holders are recycled, so the long-click listener is cleared here. Otherwise a block
        // without a count would keep the previous item's long tap.
        if (item.newCount == null) {
            holder.newLayout.visibility = View.GONE
            holder.itemView.setOnLongClickListener(null)
        } else {
            holder.newLayout.visibility = View.VISIBLE
            holder.new.text = item.newCount.toString()
            holder.itemView.setOnLongClickListener {
                itemClickListener.onLongTap(item)
                return@setOnLongClickListener true
            }
        }
    }
}
