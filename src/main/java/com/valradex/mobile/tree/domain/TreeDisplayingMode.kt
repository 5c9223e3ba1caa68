/*
 * Tree layout choices; metricaName sits in the companion, so callers import it from
 * TreeDisplayingMode.Companion.
 */
package com.valradex.mobile.tree.domain

enum class TreeDisplayingMode {
    List,
    Tiles;

    companion object {
        fun TreeDisplayingMode.metricaName(): String = when (this) {
            TreeDisplayingMode.List -> "list"
            TreeDisplayingMode.Tiles -> "tile"
        }
    }
}
