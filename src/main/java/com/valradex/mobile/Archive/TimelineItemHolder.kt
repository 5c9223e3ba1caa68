/*
 * Keeps each timeline cell's ArchiveInterval view, looked up once when the holder is built.
 */
package com.valradex.mobile.Archive

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.R

class TimelineItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var archiveInterval: ArchiveInterval = itemView.findViewById(R.id.archive_interval)
}
