/*
 * Holder for a search section header, caching its title text and its up/down indicator icon.
 */
package com.valradex.mobile.TreeView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.R

class SearchHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.text)
    val upDownIcon: ImageView = itemView.findViewById(R.id.icon_down_up)
}
