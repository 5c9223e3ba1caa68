/*
 * Exposes the views of the landscape archive panel layout through IArchivePanelBindingGetter, so
 * callers can reach the timeline, playback, speed, interval and export controls without knowing
 * which layout was inflated. The class holds a single binding reference that init fills in. Every
 * property forwards to the binding field of the same name. Reading any property before init throws
 * UninitializedPropertyAccessException.
 */
package com.valradex.mobile.Fullscreen

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valradex.mobile.Archive.TimelinePanel
import com.valradex.mobile.databinding.ArchiveFragmentsPanelLandBinding

class LandscapeArchivePanelBindingGetter: IArchivePanelBindingGetter {
    /**
     * Unset until init runs. A later init call replaces it, and all getters then return views from
     * the new binding.
     */
    private lateinit var _binding: ArchiveFragmentsPanelLandBinding

    /**
     * Call this right after inflating the landscape panel and before any property of the interface
     * is used.
     */
    fun init(bindingLand: ArchiveFragmentsPanelLandBinding) {
        _binding = bindingLand
    }

    /**
     * Each getter is computed on every read, not cached, so it always reflects whichever binding
     * init stored last.
     */
    override val timeline: TimelinePanel get() {
        return _binding.timeline
    }

    override val archiveDateTime: TextView get() {
        return _binding.archiveDateTime
    }

    override val currentDateTime: LinearLayout get() {
        return _binding.currentDateTime
    }

    override val buttonPause: ImageButton get() {
        return _binding.buttonPause
    }

    override val buttonPlayForward: ImageButton get() {
        return _binding.buttonPlayForward
    }

    override val buttonPlayBack: ImageButton get() {
        return _binding.buttonPlayBack
    }

    override val currentIndicator: View get() {
        return _binding.currentIndicator
    }

    override val buttonChooseSpeed: TextView get() {
        return _binding.buttonChooseSpeed
    }

    override val buttonChooseInterval: ImageButton get() {
        return _binding.buttonChooseInterval
    }

    /**
     * The export views below (buttons, edge lines, backgrounds, start/end texts) are passed
     * through unchanged, so this class adds no export logic of its own.
     */
    override val buttonRightExport: ImageButton get() {
        return _binding.buttonRightExport
    }

    override val exportTopLine: View get() {
        return _binding.exportTopLine
    }

    override val exportBottomLine: View get() {
        return _binding.exportBottomLine
    }

    override val buttonLeftExport: ImageButton get() {
        return _binding.buttonLeftExport
    }

    override val exportRightBackground: View get() {
        return _binding.exportRightBackground
    }

    override val exportLeftBackground: View get() {
        return _binding.exportLeftBackground
    }

    override val textEnd: TextView get() {
        return _binding.textEnd
    }

    override val textStart: TextView get() {
        return _binding.textStart
    }

    override val chooseExportPeriod: ConstraintLayout get() {
        return _binding.chooseExportPeriod
    }

    override val startExport: ImageButton get() {
        return _binding.startExport
    }

    override val cancelExport: ImageButton get() {
        return _binding.cancelExport
    }
}
