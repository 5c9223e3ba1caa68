/*
 * Holds the two outcomes of a subscription request, and fromStatusCode maps any 2xx HTTP status to
 * Success and any other status to Failure.
 */
package com.valradex.mobile.PushNotifications

import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

enum class SubscriptionCommandResult {
    Success,
    Failure;

    companion object {
        fun fromStatusCode(status: HttpStatusCode): SubscriptionCommandResult {
            return if (status.isSuccess()) Success else Failure
        }
    }
}
