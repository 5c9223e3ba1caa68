/*
 * Declares the feedback operations: prompting for an app rating, reporting a crash when needed,
 * and sending feedback with optional logs.
 */
package com.valradex.mobile.Feedback

import android.app.Activity
import java.io.File

interface IFeedbackService {
    fun suggestRateApp(activity: Activity, forceShowDialog: Boolean = false)
    fun reportAboutCrashIfNeed(activity: Activity): Boolean
    suspend fun sendFeedback(
        email: String, phoneNumber: String, message: String, feedbackType: FeedbackType, logs: File?
    ): Boolean
}
