/*
 * Exposes the archive panel's views as read-only properties: the timeline, the export range
 * controls and lines, the playback and speed buttons, the interval button, and the date and time
 * labels. Code can then use the panel through this interface without depending on a concrete
 * layout binding.
 */
package com.valradex.mobile.Fullscreen

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valradex.mobile.Archive.TimelinePanel

interface IArchivePanelBindingGetter {

    val timeline: TimelinePanel
    val textEnd: TextView
    val textStart: TextView
    val exportBottomLine: View
    val exportTopLine: View
    val exportLeftBackground: View
    val exportRightBackground: View
    val cancelExport: ImageButton
    val startExport: ImageButton
    val buttonLeftExport: ImageButton
    val buttonRightExport: ImageButton
    val chooseExportPeriod: ConstraintLayout
    val currentDateTime: LinearLayout
    val archiveDateTime: TextView
    val buttonPlayBack: ImageButton
    val buttonPause: ImageButton
    val buttonPlayForward: ImageButton
    val buttonChooseSpeed: TextView
    val buttonChooseInterval: ImageButton
    val currentIndicator: View
}
