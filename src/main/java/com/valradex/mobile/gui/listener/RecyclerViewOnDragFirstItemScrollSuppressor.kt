/*
 * Keeps a staggered-grid list scrolled to its start when a dragged item leaves or lands on the
 * first visible position. An adapter observer is tied to a lifecycle and passes every reported
 * move to suppressScrollIfNeeded, which decides whether to scroll.
 */
package com.valradex.mobile.gui.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scrolls a recyclerView with a [StaggeredGridLayoutManager] back to position 0
 * when an item is moved in two cases:
 * - First visible item moved
 * - Item moved to the first visible position
 * @param lifecycleOwner - owner whose lifecycle registers and unregisters the adapter observer
 * @param recyclerView - the recyclerView
 */
class RecyclerViewOnDragFirstItemScrollSuppressor private constructor(
    lifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView,
) : LifecycleEventObserver {

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeMoved(
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int,
        ) {
            // With any other layout manager the cast yields null and moves are ignored.
            val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager
            layoutManager?.suppressScrollIfNeeded(
                fromPosition = fromPosition,
                toPosition = toPosition
            )
        }
    }

    init {
        // Registering here means a call to observe() is enough. A lifecycle already past creation
        // still delivers ON_CREATE to a newly added observer.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The adapter must already be attached when ON_CREATE arrives. Without an adapter
                // nothing is registered, and later moves go unnoticed.
                registerAdapterDataObserver()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Only the adapter set at this moment is unregistered.
                unregisterAdapterDataObserver()
            }

            else -> {
            }
        }
    }

    private fun registerAdapterDataObserver() {
        recyclerView.adapter?.registerAdapterDataObserver(adapterDataObserver)
    }

    private fun unregisterAdapterDataObserver() {
        recyclerView.adapter?.unregisterAdapterDataObserver(adapterDataObserver)
    }

    companion object {
        /**
         * The only way to create an instance, because the constructor is private.
         */
        fun observe(
            lifecycleOwner: LifecycleOwner,
            recyclerView: RecyclerView,
        ): RecyclerViewOnDragFirstItemScrollSuppressor {
            return RecyclerViewOnDragFirstItemScrollSuppressor(
                lifecycleOwner = lifecycleOwner,
                recyclerView = recyclerView
            )
        }
    }
}
