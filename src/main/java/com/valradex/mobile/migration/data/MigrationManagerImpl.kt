/*
 * Runs one-time data migrations in the background and reports progress through a status flow that
 * replays its latest value. performMigrations reads each migration's stored result. On first start
 * it marks every migration done without running it; otherwise it emits Started, runs the pending
 * migrations concurrently and emits Completed. Each migration records its own result only after
 * its work finishes, so one interrupted earlier stays pending for the next call.
 */
package com.valradex.mobile.migration.data

import android.content.Context
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.migration.domain.MigrationManager
import com.valradex.mobile.migration.domain.MigrationRepository
import com.valradex.mobile.migration.domain.MigrationRepository.Migration
import com.valradex.mobile.migration.domain.MigrationStatus
import com.valradex.mobile.migration.domain.legacy.LegacyViewGrid
import com.valradex.mobile.migration.domain.legacy.LegacyViewGridsRepository
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridCell
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.io.walkTopDown
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class MigrationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val migrationRepository: MigrationRepository,
    private val serversRepository: ServersRepository,
    private val legacyViewGridsRepository: LegacyViewGridsRepository,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val sharedPrefRepository: SharedPrefRepository,
) : MigrationManager {
    /**
     * replay = 1 lets a collector that subscribes after an emission still receive the latest
     * status, for example a Completed emitted before the screen starts collecting.
     */
    private val _flow = MutableSharedFlow<MigrationStatus>(replay = 1)

    override val flow: SharedFlow<MigrationStatus> = _flow.asSharedFlow()

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    override fun performMigrations() {
        // Read on the calling thread before the coroutine starts, and defaults to true when the
        // key has never been stored.
        val firstStartValue = sharedPrefRepository.getValue("pref_is_first_start_key", true)
        scope.launch(Dispatchers.IO) {
            val migrationStatusMap = Migration.entries
                .associateWith { migrationRepository.getMigrationResult(it) }
            when {
                // On first start every migration is only marked as done
                firstStartValue -> {
                    // This branch emits neither Started nor Completed, so a first start leaves the
                    // flow without any value from this call.
                    for (migration in migrationStatusMap.keys) {
                        migrationRepository.updateMigrationResult(migration, true)
                    }
                    return@launch
                }

                // When every migration is already recorded as done, nothing is emitted either.
                migrationStatusMap.values.all {true == it } -> return@launch
                else -> _flow.emit(MigrationStatus.Started)
            }

            // Each async runs in the launched coroutine's scope, and joinAll waits for all of
            // them. If one throws, the exception cancels the launched coroutine and its sibling
            // migrations, so Completed is not emitted.
            val time = measureTimeMillis {
                migrationStatusMap.map { (migrationType, wasMigrationPerformed) ->
                    async {
                        if (!wasMigrationPerformed) {
                            when (migrationType) {
                                Migration.ViewGrids -> migrateViewGrids()
                                Migration.Previews -> migratePreviews()
                                Migration.SendSound -> migrateSendSound()
                                Migration.WatermarksAndSystemHealth -> migrateWatermarksAndSystemHealth()
                            }
                        }
                    }
                }.joinAll()
            }

            // Completion is reported no earlier than one second after the start
            val delayTime = 1000L
            // For example, migrations taking 300 ms get a 700 ms delay, while 1500 ms gets none.
            if (time < delayTime) delay(delayTime - time)
            _flow.emit(MigrationStatus.Completed)
        }
    }

    private suspend fun migrateViewGrids() {
        withContext(Dispatchers.Default) {
            val servers = serversRepository.servers
            // Keyed by server uniqueId, so a repeated id keeps only the last server's grids. The
            // map is empty only when there are no servers; a server without grids still has an
            // entry with an empty list.
            val viewGridsMap = servers
                .associate { it.uniqueId to legacyViewGridsRepository.getViewGrids(it.uniqueId) }
            if (viewGridsMap.isEmpty()) {
                migrationRepository.updateMigrationResult(Migration.ViewGrids, value = true)
                return@withContext
            }

            // Servers are processed in parallel, and for each server the tree items and the grid
            // records are saved concurrently.
            viewGridsMap.map { (serverStorageId, viewGrids) ->
                    async {
                        listOf(
                            async { saveTreeItems(viewGrids, serverStorageId) },
                            async { saveViewGrids(viewGrids, serverStorageId) },
                        ).joinAll()
                    }
                }
                .joinAll()

            // Legacy files are deleted only after every save has finished. If a save throws, the
            // files stay and the result remains false, so the migration runs again later.
            servers.forEach { server ->
                legacyViewGridsRepository.getViewsFile(server.uniqueId)?.delete()
            }

            migrationRepository.updateMigrationResult(Migration.ViewGrids, value = true)
        }
    }

    /**
     * Each ordinal is the grid's index in the full legacy list, so skipped grids leave gaps. For
     * example, a non-editable grid at index 0 followed by an editable one gives that one ordinal
     * 1. The default folders are appended after the converted items.
     */
    private suspend fun saveTreeItems(viewGrids: List<LegacyViewGrid>, serverStorageId: String) {
        val viewGridsTreeItems = viewGrids.mapIndexedNotNull { position, viewGrid ->
            val itemId = viewGrid.Id ?: return@mapIndexedNotNull null
            val name = viewGrid.Name ?: return@mapIndexedNotNull null
            if (viewGrid.isEditable.not()) return@mapIndexedNotNull null

            TreeItem(
                id = itemId,
                parentId = "USER_VIEW_GRIDS_FOLDER_ID",
                name = name,
                ordinal = position,
                type = TreeItemType.Element,
                treeType = TreeType.ViewGrids,
                isEditable = true
            )
        }
            .toMutableList()
            .also { it.addAll(ViewGridsTreeManager.createDefaultFolders()) }

        treesRepositoryFactory.get(serverStorageId).save(viewGridsTreeItems)
    }

    private suspend fun saveViewGrids(viewGrids: List<LegacyViewGrid>, serverStorageId: String) {
        // The name is kept only when the grid is editable and has an Id. Otherwise it becomes
        // null, and the grid is dropped by the check below.
        val restoredGrids = viewGrids.mapNotNull { legacyViewGrid ->
            val (viewGridId, viewGridName) = legacyViewGrid.Id to
                    legacyViewGrid.Name
                        .takeIf { legacyViewGrid.isEditable && legacyViewGrid.Id != null }

            if (viewGridId == null || viewGridName == null)
                return@mapNotNull null

            // A grid with any incomplete cell is skipped as a whole
            val cells = legacyViewGrid.Cells.map { cell ->
                val (position, cameraId) = cell.Position to cell.CameraId
                if (position == null || cameraId == null)
                    // Because map is inline, this return leaves the outer mapNotNull lambda, so
                    // the whole grid becomes null rather than just the cell.
                    return@mapNotNull null
                else
                    ViewGridCell(
                        viewGridId = viewGridId,
                        position = position,
                        cameraId = cameraId
                    )
            }

            // Cells keep their legacy order, and columnsCount is copied unchanged.
            ViewGrid(viewGridId, viewGridName, cells, legacyViewGrid.columnsCount, isEditable = true)
        }

        viewGridsRepositoryFactory.get(serverStorageId).save(viewGrids = restoredGrids)
    }


    private suspend fun migratePreviews() {
        // walkTopDown also descends into subdirectories. A failed delete returns false and is
        // ignored, so the migration is marked done either way.
        val previewsDirectory = File("${context.filesDir.path}/storage")
        if (previewsDirectory.exists()) {
            previewsDirectory.walkTopDown()
                .filter { it.isFile && it.name.startsWith("preview") }
                .forEach { previewFile ->
                    previewFile.delete()
                }
        }
        migrationRepository.updateMigrationResult(Migration.Previews, value = true)
    }

    /**
     * This and the next migration do the same work. When both are pending, each server config gets
     * two new revision ids, possibly from concurrent calls.
     */
    private suspend fun migrateSendSound() {
        updateConfigsRevision()
        migrationRepository.updateMigrationResult(Migration.SendSound, value = true)
    }

    private suspend fun migrateWatermarksAndSystemHealth() {
        updateConfigsRevision()
        migrationRepository.updateMigrationResult(Migration.WatermarksAndSystemHealth, value = true)
    }

    /**
     * Every server whose config can be read gets a freshly generated random configRevId. Servers
     * for which tryGetServerConfig returns null are left untouched.
     */
    private fun updateConfigsRevision() {
        serversRepository.servers.forEach { server ->
            serversRepository.tryGetServerConfig(server.uniqueId)?.let { serverConfig ->
                serversRepository.saveServerConfig(
                    serverConfig.copy(configRevId = UUID.randomUUID().toString()),
                    server.uniqueId
                )
            }
        }
    }
}
