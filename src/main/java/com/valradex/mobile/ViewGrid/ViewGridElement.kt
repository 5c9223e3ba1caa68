/*
 * Wraps a ViewGrid with its list row kind, favorite flag and drag permission.
 */
package com.valradex.mobile.ViewGrid

import com.valradex.mobile.core.common.models.ViewGrid

data class ViewGridElement(
    val element: ViewGrid,
    val type: ViewGridElementType,
    val isFavorite: Boolean,
    val isDraggable : Boolean
)
