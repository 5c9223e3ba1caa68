/*
 * RecyclerView holder whose item view is one MainPageElementsWidget; it keeps no state of its own.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.features.mainpage.ui.view.widget.MainPageElementsWidget

class MainPageWidgetItemHolder(itemView: MainPageElementsWidget): RecyclerView.ViewHolder(itemView) {



}
