/*
 * Holds the views of one multi-picture grid cell, looked up by id once when the holder is built,
 * so binding code can reach the channel label, its frame, the MJPEG image view and the
 * no-connection indicator directly.
 */
package com.valradex.mobile.MultiPicture

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.R
import com.valradex.mobile.watermark.domain.WatermarkOverlayController

class MultiPictureItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var channelName: TextView = itemView.findViewById(R.id.channel_name)
    var channelNameFrame: ConstraintLayout = itemView.findViewById(R.id.frame)
    var mjpegVideoView: AppCompatImageView = itemView.findViewById(R.id.mjpeg_video_view)
    var noConnectionIndicator: ConstraintLayout = itemView.findViewById(R.id.no_connection_flag)
    /**
     * Null until assigned elsewhere; nothing in this holder creates it.
     */
    var watermarkOverlayController: WatermarkOverlayController? = null
}
