package com.valradex.mobile.health.ui

enum class ExpandableState {
    Collapsed,
    Expanded;

    companion object {
        /**
         * Flips between the two states. Toggling twice returns the original value.
         */
        fun ExpandableState.toggle(): ExpandableState {
            return when (this) {
                Collapsed -> Expanded
                Expanded -> Collapsed
            }
        }
    }
}
