/*
 * Holds the name label, remove control and icon of one row in the selected-cameras list that
 * SelectedChannelAdapter binds.
 */
package com.valradex.mobile.gui.tree

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.gui.R

class DialogSelectedItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView = itemView.findViewById<TextView>(R.id.text)
    val remove = itemView.findViewById<TextView>(R.id.remove_button)
    val icon = itemView.findViewById<ImageView>(R.id.icon)
}
