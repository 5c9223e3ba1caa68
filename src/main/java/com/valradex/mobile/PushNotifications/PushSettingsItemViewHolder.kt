/*
 * Holds the views of one server row in the push settings list (name, address, toggle switch and
 * content container), each looked up by ID once when the holder is created.
 */
package com.valradex.mobile.PushNotifications

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.R

class PushSettingsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val serverName: TextView = itemView.findViewById(R.id.server_name)
    val serverAddress: TextView = itemView.findViewById(R.id.server_address)
    val switchView: SwitchCompat = itemView.findViewById(R.id.switch_view)
    val root: ConstraintLayout = itemView.findViewById(R.id.content)
}
