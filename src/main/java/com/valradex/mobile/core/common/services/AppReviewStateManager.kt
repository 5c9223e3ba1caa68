/*
 * Decides whether the in-app rating dialog may be shown, keeping all state in shared preferences:
 * a rated flag, a cancel timestamp, a failed-attempt counter and a launch counter.
 * canShowAppReviewDialog runs its checks in a fixed order and stops at the first one that blocks.
 * Several of these checks also write preferences, so the launch counter only advances on calls
 * where the earlier checks pass. Callers report the dialog outcome through onSubmitted, onCanceled
 * or onFailed, and these methods feed the next check.
 */
package com.valradex.mobile.core.common.services

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class AppReviewStateManager @Inject constructor(
    private val sharedPrefRepository: SharedPrefRepository,
) {

    /**
     * Each call to this method counts as one launch. Call it once per launch, because repeated
     * calls advance the launch counter.
     */
    fun canShowAppReviewDialog(): Boolean {
        if (wasAlreadyRated()) {
            return false
        }
        if (wasCanceled()) {
            return false
        }
        if (wasFailedAttempts()) {
            return false
        }
        if (wasAppLaunchesLimitNotReached()) {
            return false
        }

        return true
    }

    fun onSubmitted() {
        sharedPrefRepository.saveValue(
            "pref_user_rated_the_application_key",
            true,
        )
    }

    /**
     * Starts a one-month cooldown, which wasCanceled reads, and clears the failure count.
     */
    fun onCanceled() {
        sharedPrefRepository.saveValue(
            prefUserCanceledRateAppDateTimeKey,
            LocalDateTime.now().toString(),
        )
        sharedPrefRepository.saveValue(
            prefRateAppFailedAttemptsKey,
            0,
        )
    }

    /**
     * After four failures the stored count is 4, which is above 3, so the next check in
     * wasFailedAttempts turns the failures into a cooldown.
     */
    fun onFailed() {
        val currentFailedAttempts = sharedPrefRepository
            .getValue(prefRateAppFailedAttemptsKey, 0)

        sharedPrefRepository.saveValue(
            prefRateAppFailedAttemptsKey,
            currentFailedAttempts + 1,
        )
    }

    private fun wasAlreadyRated(): Boolean {
        return sharedPrefRepository.getValue(
            "pref_user_rated_the_application_key",
            false,
        )
    }

    /**
     * Blocks for one month after the stored ISO timestamp, for example until the same time a month
     * later. After that it clears the timestamp so later calls skip parsing it.
     */
    private fun wasCanceled(): Boolean {
        val canceledDateTimeString = sharedPrefRepository.getValue(
            prefUserCanceledRateAppDateTimeKey,
            "",
        )
        if (canceledDateTimeString.isNotEmpty()) {
            val canceledDateTime = LocalDateTime.parse(
                canceledDateTimeString,
                DateTimeFormatter.ISO_DATE_TIME
            )

            return if (LocalDateTime.now() < canceledDateTime.plusMonths(1L)) {
                true
            } else {
                sharedPrefRepository.saveValue(prefUserCanceledRateAppDateTimeKey, "")
                false
            }
        }

        return false
    }

    /**
     * Turns too many failures into the same cooldown that a cancel starts, and resets both
     * counters. The new timestamp only takes effect on the next call, because wasCanceled already
     * ran in this one, but this call still returns false.
     */
    private fun wasFailedAttempts(): Boolean {
        val failedAttemptsCount = sharedPrefRepository
            .getValue(prefRateAppFailedAttemptsKey, 0)

        if (failedAttemptsCount > rateAppFailedAttempts) {
            sharedPrefRepository.saveValue(
                prefUserCanceledRateAppDateTimeKey,
                LocalDateTime.now().toString(),
            )

            sharedPrefRepository.saveValue(prefRateAppFailedAttemptsKey, 0)
            sharedPrefRepository.saveValue("pref_number_of_app_launches_before_show_rate_app_key", 0)

            return true
        }

        return false
    }

    /**
     * Counts 0 to 9 and then allows the dialog. For example, a stored 8 becomes 9, which is below
     * 10, so 9 is saved and the dialog is blocked. A stored 9 becomes 10, so the counter resets to
     * 0 and the dialog is allowed. The dialog is allowed about every tenth eligible launch.
     */
    private fun wasAppLaunchesLimitNotReached(): Boolean {
        val appLaunchesBeforeShowRateApp = sharedPrefRepository
            .getValue("pref_number_of_app_launches_before_show_rate_app_key", 0)

        val updatedLaunches = appLaunchesBeforeShowRateApp + 1

        if (updatedLaunches < appLaunchesToShowRateAppDialog) {
            sharedPrefRepository.saveValue(
                "pref_number_of_app_launches_before_show_rate_app_key",
                updatedLaunches,
            )

            return true
        } else {
            sharedPrefRepository.saveValue("pref_number_of_app_launches_before_show_rate_app_key", 0)

            return false
        }
    }
}

private const val prefRateAppFailedAttemptsKey = "pref_rate_app_failed_attempts_key"
private const val prefUserCanceledRateAppDateTimeKey = "pref_user_canceled_rate_app_date_time_key"

private const val rateAppFailedAttempts = 3
private const val appLaunchesToShowRateAppDialog = 10
