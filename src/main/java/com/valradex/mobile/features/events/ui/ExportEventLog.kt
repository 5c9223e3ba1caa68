package com.valradex.mobile.features.events.ui

import com.valradex.mobile.gui.resources.CoreStrings
import java.time.LocalDateTime

// Exporting is not allowed while the archive is watermarked; the user is told why instead.
internal suspend fun EventsPanel.exportEventLog(eventTime: LocalDateTime) {
    if (viewModel.shouldShowWatermarkDialog()) {
        // Each blocked attempt is recorded, tagged with the events screen as source, before the
        // explanation dialog appears.
        googleAnalyticsReporter.reportEvent("export_unavailable_due_watermark", mapOf("source" to "events"))
        dialogHelper.showInfoDialog(context, messageResId = CoreStrings.exportingArchiveWithWatermark)
    } else {
        viewModel.export(eventTime)
    }
}
