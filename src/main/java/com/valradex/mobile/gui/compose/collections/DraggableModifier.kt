/*
 * Connects long-press drag gestures on a lazy grid to the shared LazyGrid drag handlers. The class
 * holds the grid, drag, reorder and auto-scroll state holders and passes them straight to
 * LazyGrid; it keeps no state of its own. A drag starts only after a long press, which triggers
 * haptic feedback and then LazyGrid.onDragStarted. Each movement is consumed and sent to
 * LazyGrid.onDragging. A drag that ends and a drag that is cancelled both go to
 * LazyGrid.onDragEnded, so both are finished the same way.
 */
package com.valradex.mobile.gui.compose.collections

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput

@Suppress("VariableNaming")
internal class DraggableModifier(
    private val items: List<Any>,
    private val direction: Draggable.Direction,
    private val haptic: HapticFeedback,
    private val gridState: LazyGridState,
    private val draggableState: MutableState<Draggable.DraggableState<Any>>,
    private val reorderState: MutableState<Draggable.ReorderState>,
    private val listener: LazyGrid.DraggableLazyGridListener<Any>,
    private val scrollerState: MutableState<AutoScroller.AutoScrollerState>,
) {
    /**
     * Must run inside composition because it calls rememberUpdatedState; apply it to the grid's
     * Modifier from within a composable.
     */
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // The gesture lambdas outlive recompositions, so they read the list through this holder to
        // always see the latest items without restarting the detector.
        val updatedItems = rememberUpdatedState(items)
        // Keyed only on direction, so a new direction restarts gesture detection, while the other
        // constructor values stay as they were first captured.
        return pointerInput(direction) {
            // Before the long press is recognised, movement is not treated as a drag, so normal
            // grid scrolling still works.
            detectDragGesturesAfterLongPress(
                onDragStart = { offset ->
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)

                    LazyGrid.onDragStarted(updatedItems.value, gridState, draggableState, offset, direction)
                },
                onDragEnd = {
                    LazyGrid.onDragEnded(
                        updatedItems.value,
                        gridState,
                        draggableState,
                        reorderState,
                        listener,
                    )
                },
                onDragCancel = {
                    LazyGrid.onDragEnded(
                        updatedItems.value,
                        gridState,
                        draggableState,
                        reorderState,
                        listener,
                    )
                },
                onDrag = { change, offset ->
                    change.consume()

                    LazyGrid.onDragging(
                        updatedItems.value,
                        gridState,
                        draggableState,
                        reorderState,
                        scrollerState,
                        offset,
                        direction,
                        listener,
                    )
                },
            )
        }
    }
}
