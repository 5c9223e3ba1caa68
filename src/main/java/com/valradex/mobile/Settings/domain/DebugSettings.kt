/*
 * Holds one snapshot of three service URLs and two debug toggles.
 */
package com.valradex.mobile.settings.domain

data class DebugSettings(
    val pushServiceUrl: String,
    val feedbackServiceUrl: String,
    val authServiceUrl: String,
    val isDisplayingFpsEnabled: Boolean,
    val isDeepLoggingEnabled: Boolean
)
