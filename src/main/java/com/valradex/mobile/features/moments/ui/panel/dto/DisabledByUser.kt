/*
 * Panel state with no data, shared as a single object.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

data object DisabledByUser : MomentsBlocksPanelState()
