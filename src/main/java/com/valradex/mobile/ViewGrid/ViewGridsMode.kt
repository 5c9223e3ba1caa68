/*
 * Row behaviour: checkbox selection, normal use with menu and star, or drag reordering.
 */
package com.valradex.mobile.ViewGrid

enum class ViewGridsMode {
    Selecting,
    Normal,
    Ordering
}
