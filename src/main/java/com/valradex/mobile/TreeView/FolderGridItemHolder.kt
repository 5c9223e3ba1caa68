/*
 * Grid holder for a folder cell, caching its name label, three-state checkbox, overlay button,
 * spacer and container.
 */
package com.valradex.mobile.TreeView

import android.view.View
import android.widget.Button
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.CustomControls.ThreeStatesCheckBox
import com.valradex.mobile.R

/**
 * Extends ViewHolder directly, not ChannelOrFolderListItemHolder, though it reads the same
 * checkBox, overlay_button, space and relativeLayout ids.
 */
class FolderGridItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val folderName: TextView = itemView.findViewById(R.id.folder_name)
    val threeStatesCheckBox: ThreeStatesCheckBox = itemView.findViewById(R.id.checkBox)
    val overlayButton : Button = itemView.findViewById(R.id.overlay_button)

    val space: Space = itemView.findViewById(R.id.space)
    val layout: ConstraintLayout = itemView.findViewById(R.id.relativeLayout)
}
