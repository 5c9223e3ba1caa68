/*
 * Shows the event filters as chips in the panel's horizontal row. setData replaces the whole list
 * and redraws every row. Each bind colors a chip by whether its filter is active and labels it by
 * filter kind. A tap hands the filter back to the listener. The adapter keeps no selection of its
 * own; which filter is active comes only from the data passed in.
 */
package com.valradex.mobile.features.events.ui.filters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.features.events.domain.CustomEventFilter
import com.valradex.mobile.features.events.domain.DefaultEventFilter
import com.valradex.mobile.features.events.domain.EventFilter
import com.valradex.mobile.features.events.ui.R
import com.valradex.mobile.gui.resources.CoreColors

class EventFiltersAdapter(
    private val onItemClickListener: OnItemClickListener<EventFilter>,
    private val localizationService: LocalizationService,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty until the first setData, so the row starts with no chips.
     */
    private var filters = emptyList<EventFilter>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.event_log_filter_item, parent, false)
        return EventFilterViewHolder(view)
    }

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Only EventFilterViewHolder is created in onCreateViewHolder, so the cast succeeds for
        // every holder made here.
        val eventFilterViewHolder = holder as? EventFilterViewHolder ?: return
        val filter = filters[position]
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // colors of its former filter.
        val (background, textColor) = when {
            filter.isActive -> Pair(
                ContextCompat.getColorStateList(context, CoreColors.accent),
                ContextCompat.getColor(context, CoreColors.white)
            )

            else -> Pair(
                ContextCompat.getColorStateList(context, CoreColors.mainBackgroundColor),
                ContextCompat.getColor(context, CoreColors.mainTextColor)
            )
        }
        eventFilterViewHolder.text.setTextColor(textColor)
        eventFilterViewHolder.text.backgroundTintList = background
        // Default filters show the localized name of their type, custom filters their own name,
        // and any other kind a blank label.
        eventFilterViewHolder.text.text = when (filter) {
            is DefaultEventFilter -> localizationService.getLocalizedString(filter.type.localizedStringId)
            is CustomEventFilter -> filter.name
            else -> ""
        }
        // The listener is set again on each bind, so a recycled row reports the filter it shows
        // now.
        eventFilterViewHolder.itemView.setOnClickListener { onItemClickListener.onItemClick(filter) }
    }

    fun setData(filters: List<EventFilter>) {
        this.filters = filters
        // Every row is rebound, even when only the active flag of one filter changed.
        notifyDataSetChanged()
    }
}
