/*
 * Feeds summary system health reports from the adapter's health manager into a widget holder while
 * the lifecycle owner is resumed. Each report goes to the adapter's handleReport with the holder.
 * When the holder no longer exists, the adapter's systemHealthJob is cancelled.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.valradex.mobile.features.mainpage.ui.view.items.MainPageSystemHealthWidgetHolder
import com.valradex.mobile.gui.ext.exists
import com.valradex.mobile.health.domain.reports.SystemHealthReportType

internal class SystemHealthLoader(
    private val mainPageAdapter: MainPageAdapter,
    private val holder: MainPageSystemHealthWidgetHolder
) {

    suspend operator fun invoke() {
        // Collect only while the lifecycle owner is resumed
        mainPageAdapter.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // repeatOnLifecycle cancels this block when the owner leaves RESUMED and runs it again
            // on the next resume, so a new flow is started each time.
            mainPageAdapter.systemHealthManager.startLoadingSystemHealthReportFlow(
                SystemHealthReportType.Summary
            ).collect { report ->
                if (holder.exists()) {
                    mainPageAdapter.handleReport(report, holder)
                } else {
                    mainPageAdapter.systemHealthJob?.cancel()
                }
            }
        }
    }
}
