/*
 * Sealed root of the panel states, so a when over it can be exhaustive.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

sealed class MomentsBlocksPanelState
