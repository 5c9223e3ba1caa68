/*
 * Maps the tree's list or grid mode to ints; fromInt throws for others.
 */
package com.valradex.mobile.gui.tree

enum class TreeViewMode(val value: Int) {
    List(0),
    Grid(1);

    companion object {
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
