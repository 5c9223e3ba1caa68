package com.valradex.mobile.GoogleAnalytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valradex.mobile.core.common.metrics.FirebaseCrashlyticsInstance
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseCrashlyticsInstanceImpl @Inject constructor(
) : FirebaseCrashlyticsInstance {
    /**
     * Unlike the analytics wrapper, this needs no context: getInstance() takes none and returns
     * the app-wide Crashlytics instance. Taken on first use, so that MainApplication has initialized
     * FirebaseApp before it, whatever injects this first.
     */
    val instance: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }
    override fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        instance.setCrashlyticsCollectionEnabled(enabled)
    }

    override fun sendUnsentReports() {
        instance.sendUnsentReports()
    }
}
