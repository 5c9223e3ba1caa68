/*
 * A sealed marker interface that ToAddBlock, ToEditBlock and ToWatch implement in this package.
 */
package com.valradex.mobile.features.moments.domain.navigation

sealed interface MomentsNavigationDirections
