/*
 * ViewHolder that looks up a story element's name text, background image and border image once,
 * when it is created, so binding code can reuse these references.
 */
package com.valradex.mobile.features.stories.watch

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.features.stories.R

class StoryElementHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var name: TextView = itemView.findViewById(R.id.name)
    var background: ImageView = itemView.findViewById(R.id.background)
    var border: ImageView = itemView.findViewById(R.id.border)
}
