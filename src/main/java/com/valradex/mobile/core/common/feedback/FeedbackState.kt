/*
 * Result of sending feedback: success, or failure carrying an error text.
 */
package com.valradex.mobile.core.common.feedback

sealed class FeedbackState {
    data object Success : FeedbackState()
    data class Fail(val error: String) : FeedbackState()
}
