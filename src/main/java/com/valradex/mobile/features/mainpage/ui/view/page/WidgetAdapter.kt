/*
 * Lists a row's favorite elements, cameras and view grids, showing no more of them than the main
 * page adapter's column count. Each element's type maps to view type 3 or 4, and that number picks
 * the layout and holder class. Binding and recycle cleanup are passed back to MainPageAdapter, so
 * this adapter keeps no state beyond its element list.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.ui.R
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageCameraItemHolder
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageViewGridItemHolder

internal class WidgetAdapter(
    private val elements: List<MainPageElement>,
    private val mainPageAdapter: MainPageAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The when must cover every FavoriteElementType, so a new type needs a branch here and a
        // matching case in onCreateViewHolder.
        return when (elements[position].type) {
            FavoriteElementType.Camera -> 3
            FavoriteElementType.ViewGrid -> 4
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Stops preview loading for a holder that is about to be reused for another element.
        mainPageAdapter.cancelLoadingPreviews(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // These numbers must match getItemViewType; any other value throws
        // IllegalArgumentException.
        when (viewType) {
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.main_page_camera_element,
                    parent,
                    false // Do not attach the inflated view to the parent
                )
                return MainPageCameraItemHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.main_page_viewgrid_element,
                    parent,
                    false // Do not attach the inflated view to the parent
                )
                return MainPageViewGridItemHolder(view)
            }
            else -> throw IllegalArgumentException("Incorrect viewType")
        }
    }

    override fun getItemCount(): Int {
        // With 5 elements and columnsCount 3, only the first 3 are shown; with 2 elements, both
        // are shown.
        return if (elements.size < mainPageAdapter.columnsCount) {
            elements.size
        } else {
            mainPageAdapter.columnsCount
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (holder) {
            is MainPageCameraItemHolder -> mainPageAdapter.setCameraHolder(
                holder,
                elements[position]
            )
            is MainPageViewGridItemHolder -> mainPageAdapter.setViewGridHolder(
                holder,
                elements[position]
            )
        }
    }
}
