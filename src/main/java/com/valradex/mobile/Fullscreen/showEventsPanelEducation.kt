package com.valradex.mobile.Fullscreen

import android.text.SpannedString
import android.util.SizeF
import androidx.compose.ui.geometry.Offset
import com.eo.mobile.R
import com.valradex.mobile.core.common.enums.Side
import com.valradex.mobile.features.events.domain.EventsPanelEducation
import com.valradex.mobile.features.events.domain.OpenArchiveEducation
import com.valradex.mobile.features.events.domain.ShowEventsPanelEducation
import com.valradex.mobile.gui.controls.EducationView

/**
 * Shows the education hint for the given subtype, with both subtypes sharing one dialog size and
 * one line paint.
 */
internal fun FullscreenFragment.showEventsPanelEducation(
    hint: EventsPanelEducation
) {
    val dialogSize = SizeF(
        /* width = */ 40f,
        /* height = */ 40f
    )

    val paint = EducationView.defaultLinePaint(
        context = requireContext(),
        res = resources
    )
    // Stored before showing, so it stays set even when educationHint is null and nothing appears.
    currentEventsPanelEducation = hint

    when (hint) {
        is ShowEventsPanelEducation -> {
            // The id is the hint's class name, so every instance of one subtype shares an id.
            binding.educationHint?.show(
                id = hint::class.toString(),
                target = binding.iconEventLog,
                dialogSize = dialogSize,
                dialogMarginPx = 20f,
                arrowPosition = Side.Top,
                arrowOffset = Offset.Zero,
                dialogPosition = Side.Bottom,
                dialogOffset = Offset.Zero,
                anchorLinePaint = paint,
                targetLinePaint = paint,
                dialogText = requireContext().getText(R.string.show_event_log_education_hint).let(SpannedString::valueOf),
                action = ShowEventsPanelEducationAction(
                    fragment = this,
                    hint = hint
                )
            )
        }

        is OpenArchiveEducation -> {
            // Anchored to the view carried by the hint, with the arrow below and the dialog to the
            // left.
            binding.educationHint?.show(
                id = hint::class.toString(),
                target = hint.highlightedView,
                dialogSize = dialogSize,
                dialogMarginPx = 20f,
                arrowPosition = Side.Bottom,
                arrowOffset = Offset.Zero,
                dialogPosition = Side.Left,
                dialogOffset = Offset.Zero,
                anchorLinePaint = paint,
                targetLinePaint = paint,
                dialogText = requireContext().getText(R.string.open_archive_by_event_education_hint).let(SpannedString::valueOf),
                action = OpenArchiveEducationAction(
                    fragment = this,
                    hint = hint
                )
            )
        }
    }
}
