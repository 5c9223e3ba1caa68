/*
 * Caches the child views of one channel or folder row, so binding code can set the text, icons,
 * overlay button and three-state checkbox without repeated lookups.
 */
package com.valradex.mobile.TreeView

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.CustomControls.ThreeStatesCheckBox
import com.valradex.mobile.R

/**
 * Left open so grid cells can reuse these lookups; every id must exist in the inflated layout,
 * subclass layouts included.
 */
open class ChannelOrFolderListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val text: TextView = itemView.findViewById(R.id.text)
    val overlayButton : Button = itemView.findViewById(R.id.overlay_button)

    val iconChannelOrFolder: ImageView = itemView.findViewById(R.id.icon_folder)

    val iconPtzOn: ImageView = itemView.findViewById(R.id.icon_ptz_on)
    val iconSoundOn: ImageView = itemView.findViewById(R.id.icon_sound_on)

    val threeStatesCheckBox: ThreeStatesCheckBox = itemView.findViewById(R.id.checkBox)

    val layout: ConstraintLayout = itemView.findViewById(R.id.relativeLayout)

}
