/*
 * Looks up the child views of a block row once, when the holder is created, so each bind only sets
 * their values.
 */
package com.valradex.mobile.features.moments.ui.panel.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.features.moments.ui.R

class MomentsBlockPanelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var name: TextView = itemView.findViewById(R.id.name)
    /**
     * This text shows the new-item count. Its container, newLayout, is hidden when there is no
     * count.
     */
    var new: TextView = itemView.findViewById(R.id.new_elements)
    var newLayout: ConstraintLayout = itemView.findViewById(R.id.new_elements_layout)
    var icon: ImageView = itemView.findViewById(R.id.block_icon)
    var background: ImageView = itemView.findViewById(R.id.background)
    /**
     * The adapter shows this for unviewed blocks.
     */
    var border: ImageView = itemView.findViewById(R.id.border)
}
