/*
 * Adds a preview image and a no-connection frame to the channel row holder for grid cells.
 */
package com.valradex.mobile.gui.tree

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valradex.mobile.core.gui.R

class ChannelGridItemHolder(itemView: View) : ChannelListItemHolder(itemView) {
    /**
     * Untyped, so unlike noConnectionFrame this lookup is not null-checked on construction.
     */
    val preview = itemView.findViewById<AppCompatImageView>(R.id.mjpeg_video_view)
    var noConnectionFrame: ConstraintLayout = itemView.findViewById(R.id.no_connection_flag)
}
