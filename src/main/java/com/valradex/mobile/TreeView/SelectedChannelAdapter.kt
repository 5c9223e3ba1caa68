/*
 * Adapter that lists the selected channels as rows with a name, a fixed camera icon and a remove
 * button. A removal is only reported through onRemoveButtonClick, and the adapter never edits its
 * own list, so the caller updates selectedChannels and notifies the adapter.
 */
package com.valradex.mobile.TreeView

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.R
import com.valradex.mobile.Storage.Channel
import com.valradex.mobile.gui.tree.DialogSelectedItemHolder

class SelectedChannelAdapter(val context: Context, var selectedChannels: List<Channel> = mutableListOf<Channel>()): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onRemoveButtonClick: ((Channel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DialogSelectedItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.selected_dialog_item, parent, false))
    }

    override fun getItemCount(): Int {
        return selectedChannels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var channel = selectedChannels[position]
        // Non-recyclable holders are not reused for other positions, so each row keeps the
        // listener bound to its own channel.
        holder.setIsRecyclable(false)

        if(holder is DialogSelectedItemHolder) {
            holder.remove.setOnClickListener {
                this.onRemoveButtonClick?.invoke(channel)
            }
            holder.textView.text = channel.Name
            holder.icon.setImageResource(R.drawable.icon_camera)
        }
    }
}
