/*
 * Watch state with no data, held as a single shared object.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

data object WatchEducation : WatchState()
