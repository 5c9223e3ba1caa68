/*
 * Shows a rate-the-app dialog when the review state manager allows it, and does nothing in
 * autotest builds. The dialog's answer comes back through a fragment result listener. That
 * listener tells the state manager whether the review was submitted or cancelled, and reports the
 * outcome to analytics after the earlier "dialog_appeared" event.
 */
package com.valradex.mobile.AppReview

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResultListener

import com.valradex.mobile.BuildConfig
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.AppReviewStateManager
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.gui.dialog.RateAppDialogFragment

class AppReviewManager(
    private val appReviewStateManager: AppReviewStateManager,
    private val sharedPrefRepository: SharedPrefRepository,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter
) {

  fun showRateAppDialog(activity: AppCompatActivity) {
    // Autotest builds return here. Other builds go on to the legacy path, which checks the same
    // flag again.
    if(BuildConfig.AUTOTEST)
      return
      showRateAppDialogLegacy(activity)
  }

  private fun showRateAppDialogLegacy(activity: AppCompatActivity) {
    if(BuildConfig.AUTOTEST)
      return
    if(appReviewStateManager.canShowAppReviewDialog()) {
      askForReviewLegacy(activity)
    }
  }


  private fun askForReviewLegacy(activity: AppCompatActivity) {
    val dlg = RateAppDialogFragment()
    dlg.show(activity.supportFragmentManager, "DIALOG_TAG")
    googleAnalyticsReporter.reportEvent(
        "rate_app_action",
        mapOf(
            "action" to "dialog_appeared",
            "store" to "play_market"
        )
    )
    // Results arrive under DIALOG_REQUEST_KEY. If the bundle has no DIALOG_RESULT_KEY, the answer
    // defaults to false and is recorded as "deny" through onCanceled.
    dlg.setFragmentResultListener("DIALOG_REQUEST_KEY") { _, result ->
      val answer = result.getBoolean("DIALOG_RESULT_KEY", false)
      var action = "deny"
      if(answer) {
        action = "sent"
        appReviewStateManager.onSubmitted()
      }
      else
        appReviewStateManager.onCanceled()
      googleAnalyticsReporter.reportEvent(
          "rate_app_action",
          mapOf(
              "action" to action,
              "store" to "play_market"
          )
      )
    }
  }
}
