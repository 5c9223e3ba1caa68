/*
 * Holds the chip label of one filter row, looked up once when the row is created.
 */
package com.valradex.mobile.features.events.ui.filters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.features.events.ui.R

class EventFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.text)
}
