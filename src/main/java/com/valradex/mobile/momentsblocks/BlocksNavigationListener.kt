/*
 * Callbacks a block page uses to ask its parent to switch blocks or close.
 */
package com.valradex.mobile.momentsblocks

interface BlocksNavigationListener {
    fun navigateToPrevBlock(currentBlockIndex: Int)

    fun navigateToNextBlock(currentBlockIndex: Int)

    fun close(needReOpen: Boolean = false)
}
