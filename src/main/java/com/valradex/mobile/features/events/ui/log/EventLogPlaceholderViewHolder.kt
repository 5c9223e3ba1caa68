/*
 * Holds a placeholder row's view and has no bound fields.
 */
package com.valradex.mobile.features.events.ui.log

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EventLogPlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
