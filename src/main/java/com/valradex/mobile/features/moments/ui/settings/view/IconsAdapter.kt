/*
 * Shows a fixed list of drawable resource ids and highlights the selected one by tinting it with
 * the accent colour, while every other icon gets the regular icon colour. The selection is kept
 * only in selectedIconResId. A tap stores the tapped id, reports it to the listener, then redraws
 * every row so the old and new highlights swap.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.gui.resources.CoreColors

class IconsAdapter(
    private val iconsResIds: List<Int>,
    private var selectedIconResId: Int,
    private val listener: OnItemClickListener<Int>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.moment_block_icon_layout, parent, false)

        return IconItemHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val iconResId = iconsResIds[position]
        // The cast holds because onCreateViewHolder always returns an IconItemHolder.
        val viewHolder = holder as IconItemHolder

        viewHolder.image.apply {
            setImageResource(iconResId)

            setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (iconResId == selectedIconResId) CoreColors.accent else CoreColors.iconColor
                ),
                PorterDuff.Mode.SRC_IN
            )
        }

        holder.itemView.setOnClickListener {
            selectedIconResId = iconResId
            listener.onItemClick(iconResId)
            // A full refresh is needed because the previously selected position is not tracked, so
            // its row could not be redrawn on its own.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = iconsResIds.size
}
