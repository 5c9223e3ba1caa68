/*
 * Grid layout that takes each position's span from the supplied lambda and holds its size while
 * removals animate. An observer on the current adapter turns auto-measure off on any range
 * removal, so onMeasure keeps the old size. Each add, remove or move callback then posts a task
 * that turns auto-measure back on once the matching animator duration has passed.
 */
package com.valradex.mobile.features.mainpage.ui.view.items

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MainPageLayoutManager(
    context: Context,
    columnsCount: Int,
    private val spanSizeLookup: (Int) -> Int
) : GridLayoutManager(context, columnsCount) {

    init {
        setSpanSizeLookup(object : SpanSizeLookup() {
            // Every span query goes straight to the lambda, so it must return between 1 and
            // columnsCount for each valid position.
            override fun getSpanSize(position: Int): Int = spanSizeLookup(position)
        })
    }

    private var autoMeasureEnabled = true

    private val removalObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            autoMeasureEnabled = false
        }
    }

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    /**
     * RecyclerView reads this while measuring; false makes it skip the grid's own two-pass measure
     * and call onMeasure below.
     */
    override fun isAutoMeasureEnabled() = autoMeasureEnabled

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)

        // Unregisters from the adapter recorded here rather than oldAdapter, so the observer stays
        // only on the latest adapter.
        observedAdapter?.unregisterAdapterDataObserver(removalObserver)
        observedAdapter = newAdapter
        newAdapter?.registerAdapterDataObserver(removalObserver)

        removeAllViews()
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        view?.itemAnimator?.let { it.moveDuration = 0 }
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        animating(recyclerView, AnimationType.Remove)
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        animating(recyclerView, AnimationType.Add)
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        animating(recyclerView, AnimationType.Move)
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        // With auto-measure off, the current width and height overwrite super's result, so the
        // list keeps its size while removed rows animate out.
        if (!autoMeasureEnabled) {
            requestSimpleAnimationsInNextLayout()
            setMeasuredDimension(width, height)
        }
    }

    private fun animating(recyclerView: RecyclerView, animationType: AnimationType) {
        recyclerView.itemAnimator?.let { animator ->
            animator.moveDuration = 0
            // The delay follows the event: a removal with a 120 ms removeDuration re-enables
            // auto-measure 120 ms later.
            val duration = when (animationType) {
                AnimationType.Move -> {
                    animator.moveDuration = 200
                    animator.moveDuration
                }
                AnimationType.Add -> animator.addDuration
                AnimationType.Remove -> animator.removeDuration
            }

            // Turn auto measuring back on once the animation has finished
            recyclerView.postDelayed({
                autoMeasureEnabled = true
                recyclerView.requestLayout()
            }, duration)
        }
    }

    private enum class AnimationType {
        Move, Add, Remove
    }
}
