/*
 * Holds the child views of one row in the push notification log list. It looks up each view by id
 * once, when the holder is created, so binding code can set text, images and visibility on the
 * stored references.
 */
package com.valradex.mobile.PushNotifications

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.R
import com.valradex.mobile.gui.controls.ShimmerLayout

/**
 * Every lookup below runs in the constructor, so the item layout must contain each listed id.
 * These properties are non-null, so a missing view fails as soon as the holder is built.
 */
class PushLogItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val container: ConstraintLayout = itemView.findViewById(R.id.container)
    val message: TextView = itemView.findViewById(R.id.message)
    val timestamp: TextView = itemView.findViewById(R.id.timestamp)
    val sender: TextView = itemView.findViewById(R.id.sender)

    val marker: View = itemView.findViewById(R.id.marker)

    val preview: AppCompatImageView = itemView.findViewById(R.id.preview)
    val previewPlaceholder: ImageView = itemView.findViewById(R.id.preview_placeholder)
    val previewLoadingPlaceholder: ShimmerLayout = itemView.findViewById(R.id.preview_loading_placeholder)
    val touchOverlay: View = itemView.findViewById(R.id.touch_overlay)
    val revealEvent: ImageView = itemView.findViewById(R.id.reveal_event)
    val eventInfo: TextView = itemView.findViewById(R.id.event_info)
}
