/*
 * Holds the views of one server row for a RecyclerView adapter, looked up once when the holder is
 * created so binding does not search the layout again.
 */
package com.valradex.mobile.Servers

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.R

class ServerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each !! throws while the holder is being built if the inflated layout lacks that id.
     */
    val name = itemView.findViewById<TextView>(R.id.name)!!
    val autoConnectText = itemView.findViewById<TextView>(R.id.auto_connect_text)!!
    val ip = itemView.findViewById<TextView>(R.id.ip)!!
    val error = itemView.findViewById<TextView>(R.id.error_text)!!
    val notificationsCounterText = itemView.findViewById<TextView>(R.id.notifications_counter_text)!!
    val notificationsCounter = itemView.findViewById<LinearLayout>(R.id.notifications_counter)!!
    val dots = itemView.findViewById<ImageButton>(R.id.item_context_menu)!!

}
