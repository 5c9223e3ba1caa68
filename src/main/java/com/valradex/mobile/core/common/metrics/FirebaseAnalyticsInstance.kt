/*
 * Sends one event made of a name string and an Android Bundle of parameters.
 */
package com.valradex.mobile.core.common.metrics

import android.os.Bundle

interface FirebaseAnalyticsInstance {
    fun logEvent(
        event: String,
        bundle: Bundle
    )
}
