/*
 * Holds one event log row's view and looks up its EventView once, by the event_view id.
 */
package com.valradex.mobile.features.events.ui.log

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.features.events.ui.R

class EventLogDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val eventView: EventView = itemView.findViewById(R.id.event_view)
}
