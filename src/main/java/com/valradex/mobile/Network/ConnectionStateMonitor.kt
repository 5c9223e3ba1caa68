/*
 * Turns the system's default-network callbacks into one reconnect signal for a single listener.
 * Registration happens in the constructor, so the monitor is live as soon as it exists.
 * setNetworkStateListener can be called at any time after that, and stop drops the listener and
 * unregisters. The two callbacks share only the lost flag.
 */
package com.valradex.mobile.Network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.valradex.mobile.core.common.services.Logger

/**
 * Watches the default network from creation until stop. The listener hears of a network that
 * becomes available again after it was lost, not of the one present at the start.
 */
class ConnectionStateMonitor(context: Context, private val logger: Logger) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var networkStateListener: NetworkStateListener? = null
    /**
     * Set by onLost and cleared by the next onAvailable; it starts false, so the onAvailable that
     * follows registration for an already present network is skipped.
     */
    private var wasNetworkLost = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            logger.logInfo("network lost")
            wasNetworkLost = true
        }

        override fun onAvailable(network: Network) {
            if (!wasNetworkLost) return

            wasNetworkLost = false
            logger.logInfo("network reconnected")
            // The flag is cleared even when no listener is set yet, so a reconnect that happens
            // before setNetworkStateListener is never replayed later.
            networkStateListener?.onReconnected()
        }
    }

    init {
        try {
            // If registration throws, the error is logged and the monitor stays silent; stop still
            // tries to unregister and logs that failure as well.
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (e: Exception) {
            logger.logError(e, "a91d3c6e-5b27-4f8e-8d40-6e2f1b7c9a35", "fail register network callback")
        }
    }

    fun setNetworkStateListener(listener: NetworkStateListener) {
        networkStateListener = listener
    }

    fun stop() {
        // The listener is dropped before unregistering, so a callback that still arrives meanwhile
        // reaches no one.
        networkStateListener = null
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            logger.logError(e, "3e7b0f92-c4d1-4a6b-9f58-b2a8e6d14c07", "fail unregister network callback")
        }
    }
}
