package com.valradex.mobile.gui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.gui.R

/**
 * ViewHolder for simple list items with a text, an icon and a divider
 */
class SimpleListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup throws during construction if the item layout lacks that id, because the
     * properties are non-null.
     */
    val textView: TextView = itemView.findViewById(R.id.text)
    val icon: ImageView = itemView.findViewById(R.id.icon)
    val divider: View = itemView.findViewById(R.id.divider)
}
