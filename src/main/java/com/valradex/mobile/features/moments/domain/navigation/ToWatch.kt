/*
 * A direction to watching that carries only the id of the block to show.
 */
package com.valradex.mobile.features.moments.domain.navigation

data class ToWatch(
    val blockId: String,
) : MomentsNavigationDirections
