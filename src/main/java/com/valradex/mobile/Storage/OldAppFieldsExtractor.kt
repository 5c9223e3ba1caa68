/*
 * Reads the JSON extras returned by the older app and writes them into this app's stores. Settings
 * are decoded and written first. Servers are then decoded and saved synchronously. Their view
 * grids and tree items are written afterwards on a background coroutine, by which point every
 * server is already stored. One outer try covers the synchronous part: an error there is logged,
 * and the steps after it are skipped.
 */
package com.valradex.mobile.Storage

import android.content.Intent
import com.valradex.mobile.Servers.JsonServer
import com.valradex.mobile.Servers.JsonSettings
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.metrics.AnalyticsEvents
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridCell
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Extras of the answer of the older app: its servers (with their view grids) and its settings as
 * JSON text.
 */
private const val SERVERS_EXTRA = "servers"
private const val SETTINGS_EXTRA = "settings"

/**
 * Takes over the data the older app hands back: servers with their own view grids, and the video
 * settings. A server keeps its id, so transferring twice replaces rather than duplicates it.
 */
class OldAppFieldsExtractor(
    private val serversRepository: ServersRepository,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val logger: Logger,
    private val accountManager: AccountManager,
    private val sharedPrefRepository: SharedPrefRepository,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) : IOldAppFieldsExtractor {

    /**
     * Keys the older app sends but JsonServer or JsonSettings lack are skipped instead of failing
     * the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Nothing here cancels this scope, so a launched save runs on after extractFields returns.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Example: a malformed settings extra throws before any server is read, so no server is saved
     * and no analytics event is sent.
     */
    override fun extractFields(intent: Intent) {
        try {
            intent.getStringExtra(SETTINGS_EXTRA)?.let {
                saveSettings(json.decodeFromString<JsonSettings>(it))
            }

            // A missing servers extra gives an empty list, and the method still goes on to report
            // the transfer.
            val servers = intent.getStringExtra(SERVERS_EXTRA)
                ?.let { json.decodeFromString<List<JsonServer>>(it) }
                ?: emptyList()

            servers.forEach { serversRepository.saveServer(it.toServer(), true) }

            // The view grids are written in the background.
            scope.launch {
                // A single try covers the whole loop, so a failure on one server skips the grids
                // of every server after it.
                try {
                    servers.forEach { saveViewGrids(it) }
                } catch (e: Exception) {
                    logger.logError(e, "c83e1f4a-7d25-4b9e-a1f6-52b0d8e3c917", "fail save old app view grids")
                }
            }

            googleAnalyticsReporter.reportEvent(AnalyticsEvents.TRANSFER_DATA)

            // Only an active user account is told of the new data.
            if (accountManager.isUserAccountActive())
                accountManager.notifyNewChangedDetected()
        } catch (e: Exception) {
            logger.logError(e, "6f2d8a3b-1c74-4e95-b0a7-3d9e5c2f81b6", "fail extract old app fields")
        }
    }

    /**
     * Copies six settings one to one into the preference keys this app reads.
     */
    private fun saveSettings(settings: JsonSettings) {
        sharedPrefRepository.saveValue("pref_fullscreen_fps_key", settings.FpsFullScreen)
        sharedPrefRepository.saveValue("pref_multipicture_fps_key", settings.FpsMultiPicture)
        sharedPrefRepository.saveValue("pref_show_additional_fullscreen_info_key", settings.ShowAdditionVideoInfo)
        sharedPrefRepository.saveValue("pref_use_device_time_key", settings.UseDeviceTime)
        sharedPrefRepository.saveValue("pref_export_with_timestamps_key", settings.ExportWithTimestamps)
        sharedPrefRepository.saveValue("pref_cache_system_config_key", settings.CachingEnabled)
    }

    /**
     * A port that does not parse as an integer, such as "80a", becomes 0. PassHash is kept as the
     * password exactly as received.
     */
    private fun JsonServer.toServer() = Server(
        address = Host,
        port = Port.toIntOrNull() ?: 0,
        user = User,
        password = PassHash,
        useSecureConnection = IsSecureConnection,
        isAutoConnectionServer = IsAutoConnect,
        isActiveDirectory = IsActiveDirectory,
        uniqueId = ServerId,
        name = Name,
        arePushNotificationsEnabled = IsPushActive
    )

    /**
     * Each view's cells keep its id. When calculateColumnsCount gives null for the cell count, one
     * column is used. Tree items take their ordinal from the order of Views, and the default
     * folders are added after them.
     */
    private suspend fun saveViewGrids(jsonServer: JsonServer) {
        // The grids go to the user folder of the view grids tree, as the legacy migration puts them.
        val viewGrids = jsonServer.Views.map { view ->
            ViewGrid(
                id = view.ViewId,
                name = view.Name,
                cells = view.Cells.map { ViewGridCell(view.ViewId, it.Position, it.CameraId) },
                columnsCount = ViewGridsTreeManager.calculateColumnsCount(view.Cells.size) ?: 1,
                isEditable = true
            )
        }
        val treeItems = viewGrids.mapIndexed { position, viewGrid ->
            TreeItem(
                id = viewGrid.id,
                parentId = ViewGridsTreeManager.USER_VIEW_GRIDS_FOLDER_ID,
                name = viewGrid.name,
                ordinal = position,
                type = TreeItemType.Element,
                treeType = TreeType.ViewGrids,
                isEditable = true
            )
        } + ViewGridsTreeManager.createDefaultFolders()

        // The tree items are saved before the grids, each through the store for this server's id.
        treesRepositoryFactory.get(jsonServer.ServerId).save(treeItems)
        viewGridsRepositoryFactory.get(jsonServer.ServerId).save(viewGrids)
    }
}
