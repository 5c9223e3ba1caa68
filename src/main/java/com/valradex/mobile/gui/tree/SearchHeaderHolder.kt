/*
 * Holds the label and the up/down icon of a search header row.
 */
package com.valradex.mobile.gui.tree

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.gui.R

class SearchHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Both lookups are untyped, so missing ids are not caught at construction.
     */
    val text = itemView.findViewById<TextView>(R.id.text)
    val upDownIcon = itemView.findViewById<ImageView>(R.id.icon_down_up)
}
