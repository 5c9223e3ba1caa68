/*
 * Caches, at construction, every child view of a system-health widget row so that binding code can
 * reach them without repeated lookups. The counts and descriptions come in two sets: a single set
 * with normal and problem values, and a multi set that adds a not-working value. Each set has its
 * own Group and ShimmerLayout, and an error Group sits beside them with a reload button.
 */
package com.valradex.mobile.features.mainpage.ui.view.items

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.features.mainpage.ui.R
import com.valradex.mobile.gui.controls.ShimmerLayout

/**
 * Each lookup runs once, when the holder is created. Every property has a non-null view type, so
 * an id missing from the inflated layout makes construction fail with a NullPointerException. A
 * view of a different class fails the cast.
 */
class MainPageSystemHealthWidgetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var name: TextView = itemView.findViewById(R.id.header)
    var delete: ImageView = itemView.findViewById(R.id.button_delete)
    var order: ImageView = itemView.findViewById(R.id.button_order)
    var footer: View = itemView.findViewById(R.id.footer)
    var content: View = itemView.findViewById(R.id.content_back)
    var status: TextView = itemView.findViewById(R.id.status)

    var countNormalSingle: TextView = itemView.findViewById(R.id.tv_count_normal_single)
    var countProblemSingle: TextView = itemView.findViewById(R.id.tv_count_problem_single)
    var descriptionNormalSingle: TextView = itemView.findViewById(R.id.tv_description_normal_single)
    var descriptionProblemSingle: TextView = itemView.findViewById(R.id.tv_description_problem_single)

    var countNormalMulti: TextView = itemView.findViewById(R.id.tv_count_normal_multi)
    var countProblemMulti: TextView = itemView.findViewById(R.id.tv_count_problem_multi)
    var countNotWorkingMulti: TextView = itemView.findViewById(R.id.tv_count_not_working_multi)
    var descriptionNormalMulti: TextView = itemView.findViewById(R.id.tv_description_normal_multi)
    var descriptionProblemMulti: TextView = itemView.findViewById(R.id.tv_description_problem_multi)
    var descriptionNotWorkingMulti: TextView = itemView.findViewById(R.id.tv_description_not_working_multi)

    var statusLoading: ProgressBar = itemView.findViewById(R.id.status_loading)
    var statusIndicator: ImageView = itemView.findViewById(R.id.status_indicator)

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so the
     * single, multi and error contents can be swapped by changing these three.
     */
    var groupSingle: Group = itemView.findViewById(R.id.group_content_single)
    var groupMulti: Group = itemView.findViewById(R.id.group_content_multi)
    var groupError: Group = itemView.findViewById(R.id.group_error)

    var shimmerSingle: ShimmerLayout = itemView.findViewById(R.id.shimmer_single)
    var shimmerMulti: ShimmerLayout = itemView.findViewById(R.id.shimmer_multi)

    var arrowRight: ImageView = itemView.findViewById(R.id.arrow_right)
    var buttonReload: Button = itemView.findViewById(R.id.button_reload)
}
