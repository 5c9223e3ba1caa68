/*
 * Callbacks for moving between blocks by index and closing, optionally for reopening.
 */
package com.valradex.mobile.features.stories.watch

interface StoriesBlocksNavigationListener {
    fun navigateToPrevBlock(currentBlockIndex: Int)
    fun navigateToNextBlock(currentBlockIndex: Int)
    fun close(needReOpen: Boolean)
}
