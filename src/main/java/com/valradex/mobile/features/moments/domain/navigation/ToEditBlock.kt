/*
 * A direction to editing that carries only the block's id string.
 */
package com.valradex.mobile.features.moments.domain.navigation

data class ToEditBlock(
    val blockId: String,
) : MomentsNavigationDirections
