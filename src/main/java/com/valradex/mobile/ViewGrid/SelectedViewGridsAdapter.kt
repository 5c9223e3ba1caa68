/*
 * Lists the selected view grids, each with a remove button and an icon that tells editable grids
 * from non-editable ones. Removal mutates the caller's list in place, then notifies the listener
 * and rebinds every row.
 */
package com.valradex.mobile.ViewGrid

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eo.mobile.R
import com.valradex.mobile.core.common.models.ViewGrid
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.tree.DialogSelectedItemHolder

class SelectedViewGridsAdapter(val context: Context, private val selectedViewGrids: MutableList<ViewGrid>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called after the item has already been removed from selectedViewGrids.
     */
    var onItemRemovingRequested: ((item: ViewGrid) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.selected_dialog_item, parent, false)
        return DialogSelectedItemHolder(view)
    }

    override fun getItemCount(): Int {
        return selectedViewGrids.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ViewGrid = selectedViewGrids[position]
        // Holders are never reused, so each bind gets a fresh view and no stale click listener.
        holder.isRecyclable = false
        if (holder is DialogSelectedItemHolder) {
            holder.remove.setOnClickListener {
                // Removes by equality on the captured item, not by position, so a shifted position
                // after earlier removals does not matter.
                selectedViewGrids.remove(item)
                onItemRemovingRequested?.invoke(item)
                notifyDataSetChanged() // TODO: Подумать о более эффективном способе обновления
            }
            holder.textView.text = item.name

            // Non-editable grids get the server icon; editable ones get the filled icon.
            if (!item.isEditable) {
                holder.icon.setImageResource(CoreIcons.viewGridServer)
            } else {
                holder.icon.setImageResource(CoreIcons.viewGridFilled)
            }
        }
    }
}
