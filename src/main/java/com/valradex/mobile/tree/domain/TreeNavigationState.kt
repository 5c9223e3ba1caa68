package com.valradex.mobile.tree.domain

/**
 * Holds folder titles; parentFolder is null for a folder without a parent.
 */
data class TreeNavigationState(
    val currentFolder: String,
    val parentFolder: String?
)
