/*
 * The two tree kinds that each TreeItem belongs to.
 */
package com.valradex.mobile.tree.domain

enum class TreeType {
    Cameras,
    ViewGrids
}
