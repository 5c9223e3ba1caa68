/*
 * Grid-cell channel holder that inherits every list-row view and adds a no-connection frame, a
 * spacer and a preview image, each looked up once at construction.
 */
package com.valradex.mobile.TreeView

import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valradex.mobile.R

class ChannelGridItemHolder(itemView: View) : ChannelOrFolderListItemHolder(itemView) {

    var noConnectionFrame: ConstraintLayout = itemView.findViewById(R.id.no_connection_flag)
    val space: Space = itemView.findViewById(R.id.space)
    val preview: AppCompatImageView = itemView.findViewById(R.id.mjpeg_video_view)
}
