/*
 * Adds two things to ServersBaseViewModel: first-launch and data-transfer flags kept in shared
 * preferences, and a one-shot connection to a demo server. Every constructor dependency is
 * forwarded to the base class, and the members here reach them through it. tryConnectToDemo runs
 * on the IO dispatcher, declines to start while a connection is in progress, and turns each
 * outcome into a ServerConnectionState instead of throwing.
 */
package com.valradex.mobile.Servers

import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.PushNotifications.PushNotificationService
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.rebranding.Brand
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.PasswordUtilities
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.network.domain.ServerRequester
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
class ServersViewModel @Inject constructor(
    logger: Logger,
    serversRepository: ServersRepository,
    accountManager: AccountManager,
    sharedPrefRepository: SharedPrefRepository,
    localizationService: LocalizationService,
    rebranding: IRebranding,
    pushNotificationService: PushNotificationService,
    connectionServerManager: ConnectionServerManager,
    googleAnalyticsReporter: GoogleAnalyticsReporter,
    monitoringSessionManager: MonitoringSessionManager,
    serverRequester: ServerRequester
) :
    ServersBaseViewModel(
        sharedPrefRepository,
        localizationService,
        rebranding,
        connectionServerManager,
        logger,
        serversRepository,
        accountManager,
        pushNotificationService,
        googleAnalyticsReporter,
        monitoringSessionManager,
        serverRequester
    ) {

    /**
     * Defaults to true, so a missing key means first launch. saveFirstLaunchWasHappened writes
     * false under the same key.
     */
    fun isFirstLaunch(): Boolean =
        sharedPrefRepository.getValue("pref_is_first_start_key", true)

    fun saveFirstLaunchWasHappened() =
        sharedPrefRepository.saveValue("pref_is_first_start_key", false)

    /**
     * Written under the same key that ServersFragment reads in initTransferInfo to hide the
     * transfer offer.
     */
    fun saveDataWasTransferred() =
        sharedPrefRepository.saveValue("pref_was_data_transfered_key", true)

    suspend fun tryConnectToDemo(): ServerConnectionState = withContext(Dispatchers.IO) {
        // Returns Cancel without connecting when connectState already shows Connection.
        if (connectState.value == ConnectState.Connection) {
            return@withContext ServerConnectionState.Cancel
        }
        // The demo server's port and its secure-connection flag both depend on the brand. The
        // other fields come from rebranding or fixed values, and the name is localized.
        val server = Server(
            address = rebranding.demoAddress,
            port = if (rebranding.brand == Brand.Eocortex) 18080 else 8080,
            user = rebranding.demoUser,
            password = PasswordUtilities.encodePassword("string.Empty", false),
            useSecureConnection = rebranding.brand == Brand.Eocortex,
            isAutoConnectionServer = false,
            isActiveDirectory = false,
            uniqueId = "1d077bb3-0e95-4589-a85e-acbce36db0e9",
            name = localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.demo)
        )

        return@withContext try {
            // The config is set for the demo server before connecting. A false result is turned
            // into an exception so it lands in the same catch as any thrown error, and both give
            // Error.
            connectionServerManager.updateServerConfig("", server, false)
            val connectionIsEstablished = connectionServerManager.establishServerConnection()
            if (connectionIsEstablished) {
                ServerConnectionState.Success
            } else {
                throw Exception("web-socket timeout connection error")
            }
        } catch (e: Exception) {
            ServerConnectionState.Error
        }
    }
}
