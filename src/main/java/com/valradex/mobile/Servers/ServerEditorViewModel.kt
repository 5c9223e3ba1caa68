/*
 * Holds the edits a user makes to one server's settings, writing each field straight into the
 * inherited server value. Whenever an edited value differs from the stored one, it raises the
 * inherited changes-detected flag. The password is kept raw here and is encoded into the server
 * only inside tryConnect, which then hands off to the base connect. saveServer replaces the old
 * entry when the base class reports important settings changed, then saves. saveServer does not
 * apply a pending raw password itself.
 */
package com.valradex.mobile.Servers

import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.PushNotifications.PushNotificationService
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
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

@HiltViewModel
class ServerEditorViewModel @Inject constructor(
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

) : ServersBaseViewModel(sharedPrefRepository, localizationService, rebranding,
    connectionServerManager, logger, serversRepository, accountManager, pushNotificationService,
    googleAnalyticsReporter, monitoringSessionManager, serverRequester) {

        /**
         * Set by onPasswordChanged and never cleared in this class, so every later tryConnect
         * encodes rawPassword again.
         */
        private var wasPasswordChanged: Boolean = false
        /**
         * Kept unencoded because the encoding depends on isActiveDirectory. That flag is read when
         * tryConnect runs, not when the password is typed.
         */
        private var rawPassword: String = ""

        override fun tryConnect() {
                // With no server there is nothing to write the password into, but the base connect
                // below still runs.
                if(wasPasswordChanged && server.value != null) {
                        server.value?.password =
                            PasswordUtilities.encodePassword(rawPassword, server.value?.isActiveDirectory ?: false)
                }

                super.tryConnect()
        }

        fun onUserChanged(newUser: String) {
                // Once the flag is true it stays true: typing "a" and then deleting it still
                // counts as a change.
                if(!areNewChangedDetected) {
                        _areNewChangedDetected = server.value?.user != newUser
                }
                server.value?.user = newUser
        }

        fun onIpChanged(newIp: String) {
                if(!areNewChangedDetected) {
                        _areNewChangedDetected = server.value?.address != newIp
                }
                server.value?.address = newIp
        }

        fun onServerNameChanged(newName: String) {
                if(!areNewChangedDetected) {
                        _areNewChangedDetected = server.value?.name != newName
                }
                server.value?.name = newName
        }

        fun onPortChanged(newPort: String) {
                if(!areNewChangedDetected) {
                        // Compares the text form of the stored port, so port 80 against "80" is no
                        // change, while "080" counts as one.
                        _areNewChangedDetected = server.value?.port.toString() != newPort
                }
                // Blank input can still raise the change flag above, but it leaves the previous
                // port in place.
                if(newPort.isBlank()) {
                        return
                }
                // Text that is not a valid Int, such as "8o" or "99999999999", stores port 0.
                server.value?.port = try {
                        newPort.toInt()
                } catch (_: NumberFormatException) {
                        0
                }
        }

        fun onIsActiveDirectoryChanged(newValue: Boolean) {
                if(!areNewChangedDetected) {
                        _areNewChangedDetected = server.value?.isActiveDirectory != newValue
                }
                server.value?.isActiveDirectory = newValue
        }

        fun onUseSecureConnectionChanged(newValue: Boolean) {
                if(!areNewChangedDetected) {
                        _areNewChangedDetected = server.value?.useSecureConnection != newValue
                }
                server.value?.useSecureConnection = newValue
        }

        fun onIsAutoConnectionServerChanged(newValue: Boolean) {
                if(!areNewChangedDetected) {
                        _areNewChangedDetected = server.value?.isAutoConnectionServer != newValue
                }
                server.value?.isAutoConnectionServer = newValue
        }

        fun saveServer() {
                if (server.value == null) {
                        return
                }

                // The force-unwraps rely on the null check above. When the base class reports
                // important settings changed, the old entry is replaced before the save.
                if (isImportantSettingsChanged(server.value!!)) {
                        updateServerAndDeleteOld(server.value!!)
                }
                saveServer(server.value!!)
        }

        fun onPasswordChanged(newPassword: String) {
                // Any password input counts as a change, even if it matches the current password.
                _areNewChangedDetected = true
                wasPasswordChanged = true
                rawPassword = newPassword
        }
}
