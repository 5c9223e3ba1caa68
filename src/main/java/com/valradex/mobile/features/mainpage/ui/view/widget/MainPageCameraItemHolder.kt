/*
 * Camera cell holder that fills every abstract view of MainPageBaseItemHolder by looking up ids in
 * the item view when the holder is constructed. The layout inflated for this holder must therefore
 * contain all six ids: name, preview, delete button, type icon, no-connection flag and selection
 * background.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valradex.mobile.features.mainpage.ui.R

class MainPageCameraItemHolder(itemView: View): MainPageBaseItemHolder(itemView) {

    override var name: TextView = itemView.findViewById(R.id.view_or_channel_name)
    override var previewImage: AppCompatImageView = itemView.findViewById(R.id.mjpeg_view)
    override var buttonClose: ImageView = itemView.findViewById(R.id.button_delete)
    override val iconChannelOrViewGrid: ImageView = itemView.findViewById<ImageView>(R.id.icon_view_or_camera)
    override var noConnectionFrame: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.no_connection_flag)
    override var selectionBackground: FrameLayout = itemView.findViewById(R.id.selectionBackground)

}
