/*
 * Looks up each child view of the main page element layout once, when the holder is created, so
 * every bind reuses these references. The adapter switches between channelImage and viewPreview to
 * show either a camera snapshot or a view grid miniature.
 */
package com.valradex.mobile.MainPage

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.R

class MainPageItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var name = itemView.findViewById<TextView>(R.id.view_or_channel_name)

    var selectionBackground= itemView.findViewById<FrameLayout>(R.id.selectionBackground)

    val iconChannelOrViewGrid = itemView.findViewById<ImageView>(R.id.icon_view_or_camera)

    var viewPreview = itemView.findViewById<RecyclerView>(R.id.mini_preview)

    var channelImage = itemView.findViewById<AppCompatImageView>(R.id.mjpeg_view)

    var buttonClose = itemView.findViewById<ImageView>(R.id.button_delete)

    /**
     * The adapter shows this while a camera has no cached or loaded frame and hides it once a
     * frame is set.
     */
    var noConnectionFrame = itemView.findViewById<ConstraintLayout>(R.id.no_connection_flag)
}
