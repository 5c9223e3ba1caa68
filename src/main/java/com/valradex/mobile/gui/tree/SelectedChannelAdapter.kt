/*
 * Lists selected cameras, each with its name, a fixed camera icon and a remove control whose
 * clicks go to onRemoveButtonClick. The adapter never edits selectedCameras; the callback owner
 * must change the list and notify the adapter.
 */
package com.valradex.mobile.gui.tree

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.gui.R

class SelectedChannelAdapter(
    val context: Context,
    var selectedCameras: MutableList<Camera> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onRemoveButtonClick: ((camera: Camera) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.selected_dialog_item, parent, false)
        return DialogSelectedItemHolder(itemView)
    }

    override fun getItemCount(): Int = selectedCameras.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val camera = selectedCameras[position]
        // Bound holders are marked non-recyclable, so each row keeps its own views.
        holder.setIsRecyclable(false)

        if (holder is DialogSelectedItemHolder) {
            // The lambda captures the camera bound at this position, not a later index.
            holder.remove.setOnClickListener { onRemoveButtonClick?.invoke(camera) }
            holder.textView.text = camera.name
            holder.icon.setImageResource(R.drawable.icon_camera)
        }
    }
}
