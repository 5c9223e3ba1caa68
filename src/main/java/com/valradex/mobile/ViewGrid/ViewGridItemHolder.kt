/*
 * Caches the child views of one list row so binding code can set them without repeated lookups.
 * Every view is found by id once, when the holder is constructed, and kept in a mutable field.
 */
package com.valradex.mobile.ViewGrid

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.valradex.mobile.R
import com.valradex.mobile.gui.controls.StarSwitcher
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox
import com.valradex.mobile.gui.viewGrids.ViewGridWithPreviewItemHolder

class ViewGridItemHolder(
    itemView: View,
) : ViewGridWithPreviewItemHolder(itemView) {

    /**
     * A plain flag that defaults to false. Nothing here links it to draggableIcon, so the code
     * that binds the row must set both.
     */
    var isDraggable: Boolean = false

    /**
     * Each lookup runs in the constructor. If the inflated layout lacks one of these ids,
     * findViewById returns null and assigning it to the non-null field throws at that point.
     */
    var draggableIcon: ImageView = itemView.findViewById(R.id.draggable_icon)
    var starSwitcher: StarSwitcher = itemView.findViewById(R.id.switcher)
    var overlayButton: AppCompatButton = itemView.findViewById(R.id.overlay_button)
    var icon: ImageView = itemView.findViewById(R.id.icon)
    var viewName: TextView = itemView.findViewById(R.id.view_name)
    var camerasCount: TextView = itemView.findViewById(R.id.cameras_count)
    var preview: ImageView = itemView.findViewById(R.id.mini_preview)
    var openMenuButton: ImageButton = itemView.findViewById(R.id.item_context_menu)
    var checkBox: ThreeStatesCheckBox = itemView.findViewById(R.id.checkBox)
    var clickableFrame: FrameLayout = itemView.findViewById(R.id.clickable_frame)
}
