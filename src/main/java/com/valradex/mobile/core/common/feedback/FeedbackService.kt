/*
 * Declares a suspending call that sends feedback with optional contact details, message and log
 * file, and reports the outcome as a FeedbackState.
 */
package com.valradex.mobile.core.common.feedback

import java.io.File

interface FeedbackService {
    suspend fun sendFeedback(
        email: String?,
        phoneNumber: String?,
        message: String?,
        feedbackType: FeedbackType,
        logs: File?
    ): FeedbackState
}
