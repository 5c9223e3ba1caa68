/*
 * Holds the views of a generic widget row, all looked up once when the holder is created, with the
 * row's elements shown by a nested RecyclerView.
 */
package com.valradex.mobile.features.mainpage.ui.view.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.features.mainpage.ui.R

class MainPageWidgetItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var name: TextView = itemView.findViewById(R.id.header)
    var content: View = itemView.findViewById(R.id.content)
    var delete: ImageView = itemView.findViewById(R.id.button_delete)
    var arrow: ImageView = itemView.findViewById(R.id.button_arrow)
    var order: ImageView = itemView.findViewById(R.id.button_order)
    /**
     * A nested list needs its own adapter and layout manager, and this holder sets neither.
     */
    var elements: RecyclerView = itemView.findViewById(R.id.elements)
    var footer: View = itemView.findViewById(R.id.footer)
}
