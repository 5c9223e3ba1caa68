package com.valradex.mobile.features.moments.domain.navigation

/**
 * Opens the moments settings from the panel; carries no data.
 */
data object ToSettings : MomentsNavigationDirections
