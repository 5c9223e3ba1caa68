/*
 * Forwards analytics events, name and bundle unchanged, to Firebase Analytics through one app-wide
 * wrapper.
 */
package com.valradex.mobile.GoogleAnalytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.valradex.mobile.core.common.metrics.FirebaseAnalyticsInstance
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseAnalyticsInstanceImpl @Inject constructor(
    @ApplicationContext val context: Context,
) : FirebaseAnalyticsInstance {
    /**
     * Taken eagerly when the singleton is built, from the application context, so no activity is
     * held by it.
     */
    val instance: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    override fun logEvent(event: String, bundle: Bundle) {
        instance.logEvent(event, bundle)
    }
}
