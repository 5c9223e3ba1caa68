/*
 * A RecyclerView holder for one selected item in a dialog. It looks up the item's text, remove
 * button and icon views once, when the row view is created.
 */
package com.valradex.mobile.ViewGrid

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.R

class DialogSelectedItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.text)
    val remove : TextView = itemView.findViewById(R.id.remove_button)
    val icon : ImageView = itemView.findViewById(R.id.icon)
}
