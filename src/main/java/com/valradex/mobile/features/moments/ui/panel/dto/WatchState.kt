/*
 * Sealed base for watch states, so a when over them can be exhaustive.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

sealed class WatchState
