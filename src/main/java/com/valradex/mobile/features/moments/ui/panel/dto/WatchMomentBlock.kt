/*
 * Watch state that carries the id of the block to watch.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

data class WatchMomentBlock(val blockId: String) : WatchState()
