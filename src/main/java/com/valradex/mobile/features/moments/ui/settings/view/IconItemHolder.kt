/*
 * Holds the one image view of an inflated icon row, so IconsAdapter can set and tint its drawable.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.features.moments.ui.R

class IconItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById<ImageView>(R.id.image)
}
