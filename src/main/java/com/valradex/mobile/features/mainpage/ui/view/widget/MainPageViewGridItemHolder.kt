/*
 * Supplies the main page base holder with the views of a grid item layout, each looked up by id
 * once when the holder is built, and keeps a ViewGridWithPreviewItemHolder over the same item
 * view.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valradex.mobile.features.mainpage.ui.R
import com.valradex.mobile.gui.viewGrids.ViewGridWithPreviewItemHolder

/**
 * ViewHolder for a main page item.
 * This holder specifically handles ViewGrid.
 * It is essentially a wrapper around [ViewGridWithPreviewItemHolder].
 */
internal class MainPageViewGridItemHolder(itemView: View) : MainPageBaseItemHolder(itemView) {

    /**
     * Built on the same itemView that the overridden properties below read from.
     */
    val viewGridItemHolder = ViewGridWithPreviewItemHolder(itemView)

    // Initialize UI components
    override var name: TextView = itemView.findViewById(R.id.view_or_channel_name)
    /**
     * Each lookup runs in the constructor, so if the layout lacks an id the non-null property type
     * makes construction throw.
     */
    override var previewImage: AppCompatImageView = itemView.findViewById(R.id.mjpeg_view)
    override var buttonClose: ImageView = itemView.findViewById(R.id.button_delete)
    override val iconChannelOrViewGrid: ImageView = itemView.findViewById(R.id.icon_view_or_camera)
    /**
     * findViewById infers ConstraintLayout from the declared type, so a view of another type under
     * this id fails with ClassCastException.
     */
    override var noConnectionFrame: ConstraintLayout = itemView.findViewById(R.id.no_connection_flag)
    override var selectionBackground: FrameLayout = itemView.findViewById(R.id.selectionBackground)
}
