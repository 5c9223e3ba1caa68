/*
 * Keeps each server's main page favourites in line with that server's configuration and stores
 * one-time education flags. At construction, one collector listens for config updates and runs
 * onServerConfigUpdated for each one. A second collector records, for whichever server is active,
 * whether a monitoring session exists. onServerConfigUpdated waits for both tree fetches to
 * finish. It then fills demo favourites once for one fixed server, removes the system health
 * widget where monitoring was recorded as unavailable, and deletes favourites whose camera or view
 * grid the server no longer lists. If none are stale, it notifies observers instead. The flags are
 * kept in a preferences DataStore whose older keys are migrated from shared preferences.
 */
package com.valradex.mobile.features.mainpage.data

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageManager
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

private const val MAIN_PAGE_PREFERENCES_NAME = "main_page_preferences"

private const val NEED_FILL_DEMO_MAIN_PAGE_KEY = "was_demo_main_page_filled"

private const val WAS_LONG_TAP_EDUCATION_SHOWN_KEY =
    "main_page_open_editing_mode_education_was_shown"

private const val WAS_SYSTEM_HEALTH_EDUCATION_SHOWN_KEY = "main_page_system_health_education_was_shown"

private const val WAS_DRAG_AND_DROP_EDUCATION_SHOWN_KEY =
    "main_page_edit_mode_education_was_shown"

/**
 * Hilt keeps a single instance, so the collectors launched in init are started once, not once per
 * injection.
 */
@Singleton
class MainPageManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val camerasRepositoryFactory: CamerasRepositoryFactory,
    private val mainPageRepositoryFactory: MainPageRepositoryFactory,
    private val serverManager: ServerManager,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val camerasTreeFetcher: CamerasTreeFetcher,
    private val viewGridsTreeFetcher: ViewGridsTreeFetcher,
    private val monitoringSessionManager: MonitoringSessionManager,
) : MainPageManager {

    /**
     * Nothing here cancels this scope, so the collectors launched in init run for the life of this
     * object.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Maps server storage id to whether a monitoring session exists. A missing entry means nothing
     * has been recorded yet. One coroutine writes the map while onServerConfigUpdated reads it
     * from another, which is why it is a concurrent map.
     */
    private val serverStorageIdToSystemHealthAvailabilityMap: MutableMap<String, Boolean> =
        ConcurrentHashMap()

    init {
        scope.launch {
            serverConfigUpdateManager.configFlow.collect { event ->
                try {
                    onServerConfigUpdated(event.server)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it ends the collector instead of being
                    // swallowed by the catch below.
                    throw e
                } catch (e: Exception) {
                    // Keep collecting; the next config update tries again.
                }
            }
        }
        scope.launch {
            // Each value is stored against the server that is active when it arrives; a non-null
            // session means available and null means unavailable.
            monitoringSessionManager.flow.collect { session ->
                val serverId = serverManager.activeServer()?.uniqueId ?: return@collect
                serverStorageIdToSystemHealthAvailabilityMap[serverId] = session != null
            }
        }
    }

    /**
     * A missing key reads as null, which is not true, so this returns true until the flag is
     * saved.
     */
    override suspend fun canShowLongTapEducation(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[PreferencesKeys.wasLongTapEducationShownKey] != true
    }

    /**
     * Nothing here clears this flag, so after this call canShowLongTapEducation returns false from
     * then on.
     */
    override suspend fun saveLongTapEducationWasShown() {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.wasLongTapEducationShownKey] = true
        }
    }

    override suspend fun canShowDragAndDropEducation(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[PreferencesKeys.wasDragAndDropEducationShownKey] != true
    }

    override suspend fun saveDragAndDropEducationWasShown() {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.wasDragAndDropEducationShownKey] = true
        }
    }

    /**
     * Its key is not in the migration set below, so it starts out absent and this returns true
     * until it is saved.
     */
    override suspend fun canShowSystemHealthEducation(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[PreferencesKeys.wasSystemHealthEducationShownKey] != true
    }

    override suspend fun saveSystemHealthEducationWasShown() {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.wasSystemHealthEducationShownKey] = true
        }
    }

    /**
     * Fills the demo favourites only while the flag is absent or true. There is one flag for all
     * server storage ids, not one per server.
     */
    private suspend fun fillDemo(serverStorageId: String) {
        val savedPreferences = context.dataStore.data.first()
        // On the first run the key is missing, so the comparison with false fails and the fill
        // goes ahead.
        val isAlreadyFilled = savedPreferences[PreferencesKeys.needFillDemoMainPageKey] == false
        if (isAlreadyFilled) return

        fillDemoViewGrids(serverStorageId)
        fillDemoCameras(serverStorageId)

        // The flag is written only after both fills return. If a fill throws, the flag stays unset
        // and the next config update runs the fill again.
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.needFillDemoMainPageKey] = false
        }
    }

    private suspend fun fillDemoViewGrids(serverStorageId: String) {
        val mainPageRepository = mainPageRepositoryFactory.get(serverStorageId)

        val treesRepository = treesRepositoryFactory.get(serverStorageId)
        val viewGridsRepository = viewGridsRepositoryFactory.get(serverStorageId)

        val viewTree = treesRepository.get(TreeType.ViewGrids)
        // Picks the first two items in tree order that are elements and not editable; items of
        // other types are skipped.
        val viewGridIds = viewTree.filter { it.type == TreeItemType.Element && !it.isEditable }
            .take(2)
            .map { it.id }
        // With fewer than two matching tree items, fewer ids are requested and fewer elements are
        // inserted.
        val firstTwoViewGrids = viewGridsRepository.get(viewGridIds)

        // Ordinals come from the order the repository returns, so the first view grid gets 0 and
        // the second gets 1.
        val elementsToInsert = firstTwoViewGrids.mapIndexed { index, viewGrid ->
            MainPageElement(
                viewGrid.id,
                FavoriteElementType.ViewGrid,
                index
            )
        }
        mainPageRepository.insertElementsAtStart(elementsToInsert, FavoriteElementType.ViewGrid)
    }

    /**
     * Selects cameras the same way fillDemoViewGrids selects view grids, but from the cameras
     * tree.
     */
    private suspend fun fillDemoCameras(serverStorageId: String) {
        val mainPageRepository = mainPageRepositoryFactory.get(serverStorageId)

        val treesRepository = treesRepositoryFactory.get(serverStorageId)
        val camerasRepository = camerasRepositoryFactory.get(serverStorageId)

        val cameraTree = treesRepository.get(TreeType.Cameras)

        val cameraIds = cameraTree.filter { it.type == TreeItemType.Element && !it.isEditable }
            .take(2)
            .map { it.id }
        val firstTwoCameras = camerasRepository.get(cameraIds)

        val elementsToInsert = firstTwoCameras.mapIndexed { index, camera ->
            MainPageElement(
                camera.id,
                FavoriteElementType.Camera,
                index
            )
        }
        mainPageRepository.insertElementsAtStart(elementsToInsert, FavoriteElementType.Camera)
    }

    companion object {
        /**
         * The delegate makes one DataStore per process for this file name. On first read, the
         * three listed keys are copied from the shared preferences file, and the migration then
         * removes them there.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "main_page_preferences",
            produceMigrations = { context ->
                listOf(
                    SharedPreferencesMigration(
                        context = context,
                        sharedPreferencesName = "com.valradex.mobile_preferences",
                        keysToMigrate = setOf(
                            "was_demo_main_page_filled",
                            "main_page_open_editing_mode_education_was_shown",
                            "main_page_edit_mode_education_was_shown"
                        )
                    )
                )
            }
        )
    }

    internal suspend fun onServerConfigUpdated(server: Server) {
        // Both tree fetches are awaited before any repository is read, so the demo fill and the
        // stale-element check below see the fetched trees. A tree that failed to fill would make
        // every favourite look stale, so the update ends then and the favourites are kept.
        val isViewGridsTreeFetched = viewGridsTreeFetcher.await()
        if (!camerasTreeFetcher.await() || !isViewGridsTreeFetched) return

        // The demo server gets its main page pre-filled once
        if (server.uniqueId == "1d077bb3-0e95-4589-a85e-acbce36db0e9") {
            // fillDemo checks its flag itself, so after one successful fill this call returns
            // without changes.
            fillDemo(server.uniqueId)
        }

        val mainPageRepository = mainPageRepositoryFactory.get(server.uniqueId)
        val isSystemHealthAvailable =
            serverStorageIdToSystemHealthAvailabilityMap[server.uniqueId]
        // Only an explicit false removes the widget. Null, meaning no session value has been
        // recorded for this server, leaves it in place.
        if (isSystemHealthAvailable == false) {
            val widgetsAtMainPage = mainPageRepository.getAllWidgets()
            if (widgetsAtMainPage.any { it.type == MainPageWidget.WidgetType.SystemHealth }) {
                mainPageRepository.removeWidget(MainPageWidget.WidgetType.SystemHealth)
            }
        }

        val mainPageElements = mainPageRepository.getAllElements()

        val viewGridsRepository = viewGridsRepositoryFactory.get(server.uniqueId)
        val allViewGrids = viewGridsRepository.get()

        val camerasRepository = camerasRepositoryFactory.get(server.uniqueId)
        val allCameras = camerasRepository.get()

        // Elements whose camera or view grid is no longer present on the server
        val offlineFavoriteElements = mainPageElements.filter { mainPageElement ->
            when (mainPageElement.type) {
                FavoriteElementType.Camera -> {
                    // Example: a favourite camera whose id is missing from allCameras gets index
                    // -1, and the filter keeps it as stale.
                    val index =
                        allCameras.indexOfFirst { it.id == mainPageElement.cameraOrViewId }

                    val isOffline = index == -1
                    return@filter isOffline
                }

                FavoriteElementType.ViewGrid -> {
                    val index =
                        allViewGrids.indexOfFirst { it.id == mainPageElement.cameraOrViewId }

                    val isOffline = index == -1
                    return@filter isOffline
                }
            }
        }

        // Grouping by type gives one removal call per type. For example, two stale cameras and one
        // stale view grid give two entries and two removeElements calls.
        val offlineElementsToDelete =
            offlineFavoriteElements.groupBy(MainPageElement::type)

        // Even with nothing to delete, observers are still notified, so they refresh after every
        // config update whose trees were fetched.
        if (offlineElementsToDelete.isEmpty()) {
            mainPageRepository.emitNewElementsChanges()
        } else {
            for (entry in offlineElementsToDelete) {
                val type = entry.key
                val elements = entry.value

                val elementsIds = elements.map { it.cameraOrViewId }

                // Only ids and the type are passed. The repository comes from the factory for this
                // server, so removal applies to this server's rows.
                mainPageRepository.removeElements(elementsIds, type)
            }
        }
    }
}
