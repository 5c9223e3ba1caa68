package com.valradex.mobile.Fullscreen

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valradex.mobile.Archive.TimelinePanel
import com.valradex.mobile.databinding.ArchiveFragmentsPanelLandBinding

/**
 * Exposes the landscape archive panel layout through IArchivePanelBindingGetter. Each getter reads
 * the view from the current binding on every call and caches nothing.
 */
class LandscapeArchivePanelBindingGetter: IArchivePanelBindingGetter {
    /**
     * Declared lateinit: calling any getter before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ArchiveFragmentsPanelLandBinding

    /**
     * Must run before any getter. Calling it again replaces the binding, so later calls return
     * views from the new layout while earlier returned views stay tied to the old one.
     */
    fun init(bindingLand: ArchiveFragmentsPanelLandBinding) {
        _binding = bindingLand
    }

    override fun getTimeline(): TimelinePanel {
        return _binding.timeline
    }

    override fun getArchiveDateTime(): TextView {
        return _binding.archiveDateTime
    }

    override fun getCurrentDateTime(): LinearLayout {
        return _binding.currentDateTime
    }

    override fun getButtonPause(): ImageButton {
        return _binding.buttonPause
    }

    override fun getButtonPlayForward(): ImageButton {
        return _binding.buttonPlayForward
    }

    override fun getButtonPlayBack(): ImageButton {
        return _binding.buttonPlayBack
    }

    override fun getCurrentIndicator(): View {
        return _binding.currentIndicator
    }

    override fun getButtonChooseSpeed(): TextView {
        return _binding.buttonChooseSpeed
    }

    override fun getButtonChooseInterval(): ImageButton {
        return _binding.buttonChooseInterval
    }

    override fun getButtonRightExport(): ImageButton {
        return _binding.buttonRightExport
    }

    override fun getExportTopLine(): View {
        return _binding.exportTopLine
    }

    override fun getExportBottomLine(): View {
        return _binding.exportBottomLine
    }

    override fun getButtonLeftExport(): ImageButton {
        return _binding.buttonLeftExport
    }

    override fun getExportRightBackground(): View {
        return _binding.exportRightBackground
    }

    override fun getExportLeftBackground(): View {
        return _binding.exportLeftBackground
    }

    override fun getTextEnd(): TextView {
        return _binding.textEnd
    }

    override fun getTextStart(): TextView {
        return _binding.textStart
    }

    override fun getChooseExportPeriod(): ConstraintLayout {
        return _binding.chooseExportPeriod
    }

    override fun getStartExport(): ImageButton {
        return _binding.startExport
    }

    override fun getCancelExport(): ImageButton {
        return _binding.cancelExport
    }
}
