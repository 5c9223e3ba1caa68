/*
 * Sends pending crash reports and turns crash collection on or off.
 */
package com.valradex.mobile.core.common.metrics

interface FirebaseCrashlyticsInstance {

    fun sendUnsentReports()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean)
}
