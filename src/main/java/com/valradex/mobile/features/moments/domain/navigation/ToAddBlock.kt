/*
 * A singleton direction with no data, unlike the block-specific directions.
 */
package com.valradex.mobile.features.moments.domain.navigation

data object ToAddBlock : MomentsNavigationDirections
