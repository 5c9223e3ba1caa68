package com.valradex.mobile.features.mainpage.ui.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Пустая ячейка-футер без собственных элементов.
 */
class MainPageWidgetFooterItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
