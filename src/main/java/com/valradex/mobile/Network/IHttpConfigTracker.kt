/*
 * Declares a startable tracker with a callback for requesting session reset.
 */
package com.valradex.mobile.Network

interface IHttpConfigTracker {
    var resetSessionRequested: () -> Unit

    fun start()
}
