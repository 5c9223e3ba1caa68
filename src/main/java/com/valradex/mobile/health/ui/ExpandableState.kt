/*
 * Two-state expand flag; toggle returns the opposite state, so toggling twice restores the
 * original.
 */
package com.valradex.mobile.health.ui

enum class ExpandableState {
    Collapsed,
    Expanded;

    companion object {
        fun toggle(state: ExpandableState): ExpandableState {
            return when (state) {
                Collapsed -> Expanded
                Expanded -> Collapsed
            }
        }
    }
}
