/*
 * Base RecyclerView holder that makes each subclass supply a name label, a preview image and a
 * delete button, so callers can treat holders alike.
 */
package com.valradex.mobile.features.mainpage.ui.view.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

abstract class MainPageBaseItemHolder (itemView: View): RecyclerView.ViewHolder(itemView){
    abstract var name: TextView
    abstract var previewImage: AppCompatImageView
    abstract var delete: ImageView
}
