/*
 * Connects the app to a user's server or to the demo server, and decides whether the server record
 * and its cached configuration must be refreshed. tryConnect first decides whether the server must
 * be saved. needLoadConfigAsync then compares configuration revisions and stores the fetched
 * revision in configRevId for the updateServerConfig call that follows. Failures go to
 * processErrorConnection, whose dialog may still save the server through saveTempServer.
 */
package com.valradex.mobile.ViewModels

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Helpers.PasswordUtilities
import com.valradex.mobile.Helpers.VersionUtils
import com.valradex.mobile.MainPage.MainPageElement
import com.valradex.mobile.MainPage.MainPageElementType
import com.valradex.mobile.Network.IConnectionServerManager
import com.valradex.mobile.R
import com.valradex.mobile.Rebranding.Brand
import com.valradex.mobile.Rebranding.IRebranding
import com.valradex.mobile.Servers.ResponseException
import com.valradex.mobile.Servers.ServerError
import com.valradex.mobile.Storage.ICurrentAppViewGridsRepository
import com.valradex.mobile.Storage.IMainPageRepository
import com.valradex.mobile.Storage.IServersRepository
import com.valradex.mobile.Storage.Server
import com.valradex.mobile.YandexMetrica.YandexMetricaReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fixed uniqueId of the demo server record. The demo Server in tryConnectToDemo carries the same
 * literal.
 */
const val demoServerId : String = "1d077bb3-0e95-4589-a85e-acbce36db0e9"

public class ConnectionViewModel : ViewModel(), KoinComponent {
    private val serversRepository: IServersRepository by inject()
    private val connectionServerManager: IConnectionServerManager by inject()
    private val mainPageRepository: IMainPageRepository by inject()
    private val currentAppViewGridsRepository: ICurrentAppViewGridsRepository by inject()
    private val logger: ILogger by inject()
    private val rebranding: IRebranding by inject()

    /**
     * The revision last fetched by needLoadConfigAsync, empty until then. Both connection paths
     * pass it to updateServerConfig, so the demo path reuses whatever value an earlier connection
     * left.
     */
    private var configRevId: String = ""
    public var currentSelectionUniqueId: String = ""
    /**
     * When true, tryConnect and saveTempServer treat the server as a new record instead of
     * updating a stored one.
     */
    public var isAddingNewServer: Boolean = false

    /**
     * Keeps the selection both in memory and in shared preferences, so it survives restarts.
     */
    public fun saveLastSelectedServer(server: Server, context: Context) {
        currentSelectionUniqueId = server.uniqueId
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        pref.edit {
            putString("pref_last_selected_server", server.uniqueId)
        }
    }

    /**
     * Runs on the IO dispatcher and returns true only when the configuration step and
     * establishServerConnection both succeed. compareServerWithCurrentData gets the stored record
     * with the same uniqueId and returns true when nothing changed. For example, an edited port
     * makes it return false, so the server is saved.
     */
    public suspend fun tryConnect(tempServer: Server, context: Context, compareServerWithCurrentData: (Server) -> Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            var serverNeedToBeSaved = if (serversRepository.servers.count() == 0 || isAddingNewServer) {
                true
            } else {
                // Outside add mode, a stored server must share tempServer's uniqueId. Otherwise
                // first throws here, before the try block.
                val currentServer = serversRepository.servers.first { s -> s.uniqueId == tempServer.uniqueId }
                !compareServerWithCurrentData(currentServer)
            }

            val isDefaultUser = !tempServer.isActiveDirectory
            YandexMetricaReporter.reportEvent("Подключение с помощью обычного пользователя $isDefaultUser")
            val usedSchemeType = !tempServer.useSecureConnection
            YandexMetricaReporter.reportEvent("Использовано обычное подключение $usedSchemeType")

            return@withContext try {
                // Cleared before any server work, so data from the previous server is dropped even
                // if this attempt fails.
                mainPageRepository.resetCache()
                currentAppViewGridsRepository.resetCache()
                // Must run before updateServerConfig, because it refreshes configRevId as a side
                // effect.
                val needLoadConfig = needLoadConfigAsync(context, tempServer)

                // A server that must be saved always gets a full configuration update. Only an
                // unchanged server with a current cache reuses it through setServer.
                if (needLoadConfig || serverNeedToBeSaved) {
                    connectionServerManager.updateServerConfig(configRevId, tempServer, false)
                    saveTempServer(serverNeedToBeSaved, tempServer, context)
                    // Cleared so that a later connection failure does not offer to save the same
                    // server again.
                    serverNeedToBeSaved = false
                } else {
                    connectionServerManager.setServer(tempServer)
                }
                val isSuccess = connectionServerManager.establishServerConnection()
                if (!isSuccess) {
                    // A false result becomes a plain Exception, so the generic handler reports it
                    // as ServerError.Unknown.
                    throw Exception("web-socket timeout connection error")
                }
                return@withContext true //connectSuccess
            } catch (e: ResponseException) {
                // This handler keeps the server's own ServerError for the dialog. It must stay
                // ahead of the generic Exception handler.
                logger.logError(e, "35f031fd-4c22-4d53-9b87-b47379bec92c", "fail connect to server")
                processErrorConnection(context, e.serverError, serverNeedToBeSaved, tempServer)
                return@withContext false //connectFail
            } catch (e: Exception) {
                logger.logError(e, "3ff64a55-b58e-4e24-83d6-371303f059ca", "fail connect to server")
                processErrorConnection(context, ServerError.Unknown, serverNeedToBeSaved, tempServer)
                return@withContext false //connectFail
            }
        }
    }

    /**
     * Builds the demo server from the rebranding values, with port 18080 or 8080 depending on the
     * brand, and never stores it. The main page is seeded only after a successful connection. A
     * ResponseException shows the dialog without a save option, and any other failure just returns
     * false.
     */
    public suspend fun tryConnectToDemo(context: Context): Boolean = withContext(Dispatchers.IO) {
        //Смотрим демо сервер, данные захардкожены.
        val demoServer = Server(
            rebranding.getDemoAddress(),
            if (rebranding.getBrand() == Brand.Eocortex) 18080 else 8080,
            rebranding.getDemoUser(),
            PasswordUtilities.encodePassword("string.Empty", false),
            rebranding.getBrand() == Brand.Eocortex,
            false,
            false,
           "1d077bb3-0e95-4589-a85e-acbce36db0e9",
            context.getString(R.string.demo)
        )
        return@withContext try {
            connectionServerManager.updateServerConfig(configRevId, demoServer, false)
            val result = connectionServerManager.establishServerConnection()
            if (!result) throw Exception("web-socket timeout connection error")
            fillDemoMainPageIfEmpty(context)
            true //connectSuccess

        } catch (e: ResponseException) {
            processErrorConnection(context, e.serverError, false, demoServer)
            false //connectFail

        } catch (e: Exception) {
            false //connectFail
        }
    }

    //если на MainPage нет элементов, один раз добавляем первые и последние сетки и камеры демо сервера
    private fun fillDemoMainPageIfEmpty(context: Context) {
        // The flag defaults to true, meaning filling is still pending, and is cleared only after
        // elements are saved. So while the page is non-empty, the check repeats on every demo
        // connection.
        try {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val needFillMain = sharedPref.getBoolean("was_demo_main_page_filled", true)
            if(!needFillMain) return

            val allElements = mainPageRepository.allPageElements
            if (allElements.isEmpty()) {
                val currentServerConfig = connectionServerManager.activeServerConfig()
                // Adds the first grid, the first channel, the last grid and the last channel. With
                // a single grid, the same grid appears twice. An empty list makes first() throw,
                // and the catch logs it without clearing the flag.
                allElements.add(0, MainPageElement(
                    currentServerConfig.serverViewGrids.first().id.toString(),
                    MainPageElementType.viewgrid
                ))
                allElements.add(1, MainPageElement(
                    currentServerConfig.channels.first().id,
                    MainPageElementType.camera))
                allElements.add(2, MainPageElement(
                    currentServerConfig.serverViewGrids.last().id.toString(),
                    MainPageElementType.viewgrid
                ))
                allElements.add(3, MainPageElement(
                    currentServerConfig.channels.last().id,
                    MainPageElementType.camera)
                )
                mainPageRepository.saveAll(allElements)

                sharedPref.edit {
                    putBoolean("was_demo_main_page_filled", false)
                }
            }
        } catch (e: Exception){
            logger.logError(e, "f63e181d-8375-478c-9def-d2b1adcb296f", "fail fill demo main page elements")
        }
    }

    /**
     * Returns true when the configuration must be downloaded, which is always the case with
     * caching off or no stored configuration. With a fetched revision, it reloads only on a
     * mismatch: stored "a" against fetched "b" gives true, while equal values give false.
     */
    private suspend fun needLoadConfigAsync(context: Context, server: Server) : Boolean  = withContext(Dispatchers.IO){
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val needCache = pref.getBoolean("pref_cache_system_config_key", true)
        if(!needCache) return@withContext true

        configRevId = connectionServerManager.getServerConfigRevId(server)
        val serverFromDb = serversRepository.tryGetServerConfig(server.uniqueId) ?: return@withContext true

        if(configRevId != "" ){
            return@withContext configRevId != serverFromDb.configRevId
        }
        // без ConfigRevId кэш используется только для сервера 2.5.0+ с включёнными профилями
        if(VersionUtils.isServerVersionBiggerOrEquals(serverFromDb.serverVersion, "2.5.0") && serverFromDb.isProfilesEnabled) {
            return@withContext false
        }

        return@withContext true
    }

    /**
     * Builds the texts on the caller's thread and shows the dialog on the main dispatcher. When
     * serverNeedToBeSaved is true, the message adds a save question, the positive button saves,
     * and Cancel closes without saving. Otherwise the single button's save call does nothing.
     */
    private suspend fun processErrorConnection(
        context: Context,
        serverError: ServerError,
        serverNeedToBeSaved: Boolean,
        tempServer: Server
    ) {
        val titleMessage = context.getString(R.string.export_error)
        val okMessage = if (serverNeedToBeSaved) context.getString(R.string.save) else context.getString(R.string.okey)
        val saveServerMessage = if (serverNeedToBeSaved) "${ServerError.toLocalizedMessage(serverError, context)}. ${context.getString(R.string.save_server_question)}"
            else ServerError.toLocalizedMessage(serverError, context)
        withContext(Dispatchers.Main) {
            val dialogBuilder = MaterialAlertDialogBuilder(context, R.style.AppCompatAlertDialogStyle)
            dialogBuilder.setTitle(titleMessage)
                .setMessage(saveServerMessage)
                .setPositiveButton(okMessage) { _, _ ->
                    saveTempServer(serverNeedToBeSaved, tempServer, context)
                }
                .apply {
                    if (serverNeedToBeSaved) {
                        setNegativeButton(context.getString(R.string.cancel)) { _, _ -> }
                    }
                }.show()
        }
    }

    /**
     * Overwrites the stored record with tempServer's uniqueId and selects it. first throws if no
     * record has that id.
     */
    private fun updateCurrentServer(tempServer: Server, context: Context) {
        val currentServer = serversRepository.servers
            .first{it.uniqueId == tempServer.uniqueId }
        tempServer.uniqueId = currentServer.uniqueId
        serversRepository.saveServer(tempServer)
        saveLastSelectedServer(tempServer, context)
    }

    private fun addNewServer(tempServer: Server, context: Context) {
        serversRepository.saveServer(tempServer)
        saveLastSelectedServer(tempServer, context)
    }

    /**
     * Re-checks the add-or-update rule at call time, so a list that became non-empty after the
     * dialog opened leads to an update.
     */
    private fun saveTempServer(serverNeedToBeSaved: Boolean, tempServer: Server, context: Context) {
        if(!serverNeedToBeSaved){
            return
        }

        // Если добавляется самый первый сервер или происходит добавление нового сервера.
        if (serversRepository.servers.count() == 0 || isAddingNewServer) {
            addNewServer(tempServer, context)
            return
        }

        updateCurrentServer(tempServer, context)
    }

}
