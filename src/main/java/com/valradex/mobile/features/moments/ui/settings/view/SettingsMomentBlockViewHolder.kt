/*
 * Caches the name, type label, dots icon and error text of one settings block row.
 * SettingsMomentsBlocksAdapter fills these and hides the error text when the block has cameras.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.features.moments.ui.R

class SettingsMomentBlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var name: TextView = itemView.findViewById<TextView>(R.id.block_name_text)
    var type: TextView = itemView.findViewById<TextView>(R.id.block_name_type)
    val dots: ImageView = itemView.findViewById<ImageView>(R.id.dots_image)
    val errorText: TextView = itemView.findViewById<TextView>(R.id.error_text)
}
