/*
 * Caches the views of one channel row, looking each one up once when the holder is created so
 * binding code can reach them directly; the grid holder inherits every field.
 */
package com.valradex.mobile.gui.tree

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.gui.R
import com.valradex.mobile.gui.controls.StarSwitcher
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox

/**
 * Each field has a non-null declared type, so inflating a layout that lacks any of these ids makes
 * construction throw.
 */
open class ChannelListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.text)
    val overlayButton: Button = itemView.findViewById(R.id.overlay_button)
    val iconChannelOrFolder: ImageView = itemView.findViewById(R.id.icon_folder)
    val iconPtzOn: ImageView = itemView.findViewById(R.id.icon_ptz_on)
    val endLayout: FrameLayout = itemView.findViewById(R.id.endContent)
    val starSwitcher: StarSwitcher = itemView.findViewById(R.id.switcher)
    val iconArchiveOn: ImageView = itemView.findViewById(R.id.icon_archive)
    val iconSoundOn: ImageView = itemView.findViewById(R.id.icon_sound_on)
    val iconScenariosOn: ImageView = itemView.findViewById(R.id.icon_scenarios_on)
    /**
     * Uses the same id as the checkbox in the folder holders, so one id naming serves rows of both
     * kinds.
     */
    val threeStatesCheckBox: ThreeStatesCheckBox = itemView.findViewById(R.id.checkBox)
    val layout: ConstraintLayout = itemView.findViewById(R.id.relativeLayout)
}
