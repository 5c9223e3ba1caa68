package com.valradex.mobile.tree.domain

/**
 * Holds folder ids only; parentFolder is nullable for a folder without a parent.
 */
data class TreeNavigationState(
    val currentFolder: String,
    val parentFolder: String?
)
