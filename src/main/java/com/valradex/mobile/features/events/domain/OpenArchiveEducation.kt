/*
 * Events-panel education step that carries the Android view to highlight.
 */
package com.valradex.mobile.features.events.domain

import android.view.View

data class OpenArchiveEducation(val highlightedView: View) : EventsPanelEducation()
