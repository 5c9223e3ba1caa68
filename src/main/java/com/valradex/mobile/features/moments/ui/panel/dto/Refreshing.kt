/*
 * Panel state with no items, shared as a single object.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

data object Refreshing : MomentsBlocksPanelState()
