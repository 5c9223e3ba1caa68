/*
 * Base holder for a main page element cell, holding the views a cell adapter binds plus two
 * per-holder flags. MainPageElementsWidget.onScroll compares isVisible with its fresh overlap test
 * and writes it back, so only real visibility changes reach the adapter. hasPreview is a second
 * flag kept on each holder.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

abstract class MainPageBaseItemHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    var isVisible = false
    var hasPreview = false

    abstract var name: TextView
    abstract var previewImage: AppCompatImageView
    abstract var buttonClose: ImageView
    abstract val iconChannelOrViewGrid: ImageView
    abstract var noConnectionFrame: ConstraintLayout
    abstract var selectionBackground: FrameLayout

}
