/*
 * Looks up, once per inflated row, the views of a moment block row. These are a name, an event
 * count inside its own layout, the main layout, a Lottie loading animation and an image. Binding
 * code can then set them without repeating the lookups.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.valradex.mobile.features.moments.ui.R

class SettingsMomentBlockEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById<TextView>(R.id.block_name_text)
    val eventsCount: TextView = itemView.findViewById<TextView>(R.id.events_count)
    val mainLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.main_layout)
    val eventsCountLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.events_count_layout)
    val loader: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.loader)
    val image: ImageView = itemView.findViewById<ImageView>(R.id.block_image)
}
