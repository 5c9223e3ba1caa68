/*
 * Declares two private constants: an app-launch count and a 15-second timeout.
 */
package com.valradex.mobile.Feedback

private const val appLaunchesToShowRateAppDialog = 10
private const val timeoutMilliseconds = 15000L
