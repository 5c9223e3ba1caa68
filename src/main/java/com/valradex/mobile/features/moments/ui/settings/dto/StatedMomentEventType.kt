/*
 * Selectable entry wrapping an item; mutating its var fields changes its equality and hash code.
 */
package com.valradex.mobile.features.moments.ui.settings.dto

data class StatedMomentEventType<T>(
    val localizedName: String,
    var isSelected: Boolean,
    var eventsCount: Int,
    val item: T,
    val iconResId: Int? = null,
    val id: String
)
