/*
 * ViewHolder for the add-button row; it keeps no views and no state.
 */
package com.valradex.mobile.features.moments.ui.panel.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MomentsBlockPanelAddButtonViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
