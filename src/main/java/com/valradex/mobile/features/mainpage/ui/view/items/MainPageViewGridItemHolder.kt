/*
 * Supplies the name, preview image and delete views that MainPageBaseItemHolder declares as
 * overridable. Each is backed by a private field looked up in init, and the grid loader is exposed
 * directly.
 */
package com.valradex.mobile.features.mainpage.ui.view.items

import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.valradex.mobile.features.mainpage.ui.R

class MainPageViewGridItemHolder(itemView: View) : MainPageBaseItemHolder(itemView) {
    private var nameField: TextView
    private var previewImageField: AppCompatImageView
    private var deleteField: ImageView
    var loaderView: GridLayout

    /**
     * The fields have no initializers, so this block must assign all four before any override
     * getter is read.
     */
    init {
        nameField = itemView.findViewById(R.id.view_or_channel_name)
        previewImageField = itemView.findViewById(R.id.mjpeg_view)
        deleteField = itemView.findViewById(R.id.button_delete)
        loaderView = itemView.findViewById(R.id.multi_preview_loader_view)
    }

    override var name: TextView
        get() = nameField
        set(value) {
            // Setting a property swaps only the held reference; the view in the layout is not
            // touched.
            nameField = value
        }

    override var previewImage: AppCompatImageView
        get() = previewImageField
        set(value) {
            previewImageField = value
        }

    override var delete: ImageView
        get() = deleteField
        set(value) {
            deleteField = value
        }
}
