/*
 * Caches the views of a folder row in list mode; unlike the channel row, it has no status icons
 * and no star switcher.
 */
package com.valradex.mobile.gui.tree

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.gui.R
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox

/**
 * Every field is non-null typed, so a layout missing any of these ids fails at construction.
 */
class FolderListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.text)
    val overlayButton: Button = itemView.findViewById(R.id.overlay_button)
    val endLayout: FrameLayout = itemView.findViewById(R.id.endContent)
    val threeStatesCheckBox: ThreeStatesCheckBox = itemView.findViewById(R.id.checkBox)
    val layout: ConstraintLayout = itemView.findViewById(R.id.relativeLayout)
}
