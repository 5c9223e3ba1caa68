/*
 * Caches the views of a folder cell in grid mode, looking each one up once when the holder is
 * created.
 */
package com.valradex.mobile.gui.tree

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.gui.R
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox

class FolderGridItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Non-null declared types mean the grid folder layout must contain every one of these ids.
     */
    val folderName: TextView = itemView.findViewById(R.id.folder_name)
    val spaceEnd: Space = itemView.findViewById(R.id.space_end)
    /**
     * Uses the same checkbox, overlay, layout and end-content ids as the row holders.
     */
    val threeStatesCheckBox: ThreeStatesCheckBox = itemView.findViewById(R.id.checkBox)
    val overlayButton: Button = itemView.findViewById(R.id.overlay_button)
    val layout: ConstraintLayout = itemView.findViewById(R.id.relativeLayout)
    val endContent: FrameLayout = itemView.findViewById(R.id.endContent)
}
