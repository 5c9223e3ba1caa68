/*
 * Exposes the views of an inflated ArchiveFragmentsPanelBinding through the
 * IArchivePanelBindingGetter interface. Callers of the interface can then reach the archive
 * timeline, playback buttons, speed and interval choosers and export-period controls without
 * depending on the concrete binding class. The caller hands in the binding once through init.
 * After that, every property forwards to the matching field of the stored binding on each read,
 * and nothing is cached or created here.
 */
package com.valradex.mobile.Fullscreen

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valradex.mobile.Archive.TimelinePanel
import com.valradex.mobile.databinding.ArchiveFragmentsPanelBinding

class PortraitArchivePanelBindingGetter: IArchivePanelBindingGetter{
    /**
     * Set only by init. Because it is lateinit, reading any interface property before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ArchiveFragmentsPanelBinding

    /**
     * Must run before any property is read. A later call swaps the binding, and subsequent reads
     * return views from the new one.
     */
    fun init(bindingLand: ArchiveFragmentsPanelBinding){
        _binding = bindingLand
    }

    override val timeline: TimelinePanel
        get() = _binding.timeline

    override val archiveDateTime: TextView
        get() = _binding.archiveDateTime

    override val currentDateTime: LinearLayout
        get() = _binding.currentDateTime

    override val buttonPause: ImageButton
        get() = _binding.buttonPause

    override val buttonPlayForward: ImageButton
        get() = _binding.buttonPlayForward

    override val buttonPlayBack: ImageButton
        get() = _binding.buttonPlayBack

    override val currentIndicator: View
        get() = _binding.currentIndicator

    override val buttonChooseSpeed: TextView
        get() = _binding.buttonChooseSpeed

    override val buttonChooseInterval: ImageButton
        get() = _binding.buttonChooseInterval

    override val buttonRightExport: ImageButton
        get() = _binding.buttonRightExport

    override val exportTopLine: View
        get() = _binding.exportTopLine

    override val exportBottomLine: View
        get() = _binding.exportBottomLine

    override val buttonLeftExport: ImageButton
        get() = _binding.buttonLeftExport

    override val exportRightBackground: View
        get() = _binding.exportRightBackground

    override val exportLeftBackground: View
        get() = _binding.exportLeftBackground

    override val textEnd: TextView
        get() = _binding.textEnd

    override val textStart: TextView
        get() = _binding.textStart

    override val chooseExportPeriod: ConstraintLayout
        get() = _binding.chooseExportPeriod

    override val startExport: ImageButton
        get() = _binding.startExport

    override val cancelExport: ImageButton
        get() = _binding.cancelExport
}
