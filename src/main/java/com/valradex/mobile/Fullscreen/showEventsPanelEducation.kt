/*
 * Shows one of two education hints on the fullscreen fragment, each pointing an arrow at a
 * highlighted view with localized text, and records which hint is current. Touching the hint
 * triggers an EventsPanelEducationCloseAction tied to that hint. runEducationFlowStep is a thin
 * entry point that forwards a step to the fragment extension.
 */
package com.valradex.mobile.Fullscreen

import android.text.SpannedString
import android.util.SizeF
import androidx.compose.ui.geometry.Offset
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.enums.Side
import com.valradex.mobile.features.events.domain.EventsPanelEducation
import com.valradex.mobile.features.events.domain.OpenArchiveEducation
import com.valradex.mobile.features.events.domain.ShowEventsPanelEducation
import com.valradex.mobile.gui.controls.EducationView

/**
 * Shows the education hint for the given subtype, with both subtypes sharing one highlighted size
 * and one line paint.
 */
internal fun FullscreenFragment.showEventsPanelEducation(
    hint: EventsPanelEducation
) {
    // Sizes are in dp; with the 20 dp radius below, the 40 by 40 highlight is drawn as a circle.
    val highlightedSize = SizeF(
        /* width = */ 40f,
        /* height = */ 40f
    )

    val paint = EducationView.defaultLinePaint(
        context = requireContext(),
        resources = resources
    )
    // Set before showing, so it records the hint even when educationHint is null and nothing is
    // displayed.
    currentEventsPanelEducation = hint

    when (hint) {
        is ShowEventsPanelEducation -> {
            // The hint's class name serves as the education id, so all hints of one subtype share
            // an id; the event log icon is highlighted.
            binding.educationHint?.show(
                educationId = hint::class.toString(),
                highlightedView = binding.iconEventLog,
                highlightedSizeDp = highlightedSize,
                highlightedRadiusDp = 20f,
                arrowStartJoiningSide = Side.Top,
                arrowStartJoiningOffsetDp = Offset.Zero,
                arrowEndJoiningSide = Side.Bottom,
                arrowEndJoiningOffsetDp = Offset.Zero,
                linePaint = paint,
                highlightedBorderPaint = paint,
                spannedText = requireContext().getText(R.string.show_event_log_education_hint).let(SpannedString::valueOf),
                onTouchAction = EventsPanelEducationCloseAction(
                    fragment = this,
                    education = hint
                )
            )
        }

        is OpenArchiveEducation -> {
            // Unlike the panel hint, the highlighted view is supplied by the hint itself.
            binding.educationHint?.show(
                educationId = hint::class.toString(),
                highlightedView = hint.highlightedView,
                highlightedSizeDp = highlightedSize,
                highlightedRadiusDp = 20f,
                arrowStartJoiningSide = Side.Bottom,
                arrowStartJoiningOffsetDp = Offset.Zero,
                arrowEndJoiningSide = Side.Left,
                arrowEndJoiningOffsetDp = Offset.Zero,
                linePaint = paint,
                highlightedBorderPaint = paint,
                spannedText = requireContext().getText(R.string.open_archive_by_event_education_hint).let(SpannedString::valueOf),
                onTouchAction = EventsPanelEducationCloseAction(
                    fragment = this,
                    education = hint
                )
            )
        }
    }
}

/**
 * One step of the events panel education flow: shows the hint that the education manager allowed.
 */
internal fun runEducationFlowStep(
    fragment: FullscreenFragment,
    educationStep: EventsPanelEducation
) {
    // Delegates directly; the hint subtype decides which view and text are shown.
    fragment.showEventsPanelEducation(educationStep)
}
