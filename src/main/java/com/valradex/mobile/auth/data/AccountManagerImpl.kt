/*
 * Keeps the signed-in account's credentials and pushes a full snapshot of the device's servers,
 * layouts, moments and settings to the auth service whenever something changes. Change signals
 * come from the server config flow, from the per-server flows watched by
 * ServerConfigUpdateCollector, and from the servers repository callback. All of them go through
 * notifyNewChangedDetected, which sets a flag and starts the sync loop if none is running. The
 * loop clears the flag, builds one UserDataDto by walking every server, sends it, and repeats
 * while the flag has been set again. Sync runs only while both credentials are stored and offline
 * mode is off.
 */
package com.valradex.mobile.auth.data

import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.auth.domain.AuthService
import com.valradex.mobile.auth.domain.model.AuthResult
import com.valradex.mobile.auth.domain.model.MainPageElementDto
import com.valradex.mobile.auth.domain.model.MomentBlockDto
import com.valradex.mobile.auth.domain.model.MomentDto
import com.valradex.mobile.auth.domain.model.PlatformDto
import com.valradex.mobile.auth.domain.model.ServerAuthDto
import com.valradex.mobile.auth.domain.model.ServerConfigDto
import com.valradex.mobile.auth.domain.model.SettingsDto
import com.valradex.mobile.auth.domain.model.TreeItemDto
import com.valradex.mobile.auth.domain.model.UserDataDto
import com.valradex.mobile.auth.domain.model.ViewGridCellDto
import com.valradex.mobile.auth.domain.model.ViewGridDto
import com.valradex.mobile.auth.domain.model.WidgetDto
import com.valradex.mobile.auth.domain.model.toServerAuthDto
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Limit on consecutive failed sends. Once the counter reaches it, the loop stops retrying until a
 * new change is reported.
 */
private const val MAX_SYNC_ATTEMPTS = 100
/**
 * Debounce of the change tracking in ServerConfigUpdateCollector.
 */
internal const val SYNC_DEBOUNCE_TIMEOUT_MS = 300L
private const val prefLogin = "pref_user_email_for_auth"
private const val prefPass = "pref_user_pass_for_auth"

class AccountManagerImpl @Inject constructor(
    private val authService: AuthService,
    private val logger: Logger,
    private val sharedPrefRepository: SharedPrefRepository,
    private val serversRepository: ServersRepository,
    internal val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    internal val treesRepositoryFactory: TreesRepositoryFactory,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    internal val mainPageRepositoryFactory: MainPageRepositoryFactory,
    internal val momentsRepositoryFactory: MomentsRepositoryFactory
) : AccountManager {

    companion object {
        /**
         * Pause before the next loop pass whenever more work is pending, after both successes and
         * failures.
         */
        private const val NOTIFY_DELAY_MS = 300L

        /**
         * Login and password live in shared preferences and are read again on every access, so
         * they survive restarts; name, phone and ads are kept only in memory.
         */
        private const val PREF_USER_EMAIL = "pref_user_email_for_auth"
        private const val PREF_USER_PASSWORD = "pref_user_pass_for_auth"
    }

    override val login: String
        get() = sharedPrefRepository.getValue(PREF_USER_EMAIL, "")

    override val password: String
        get() = sharedPrefRepository.getValue(PREF_USER_PASSWORD, "")

    override var name: String = ""
        private set

    override var phone: String = ""
        private set

    private var adsValueInternal = false

    override val adsValue: Boolean
        get() = adsValueInternal

    /**
     * Both notifyNewChangedDetected and sendDeviceInfo check this flag, so while it is true
     * nothing is sent.
     */
    private var isOfflineModeInternal = false

    override val isOfflineMode: Boolean
        get() = isOfflineModeInternal

    // пока установлен флаг newChangesDetected, данные отправляются в api
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Guarded by this object's monitor: it is read in the synchronized notifyNewChangedDetected
     * and cleared inside the synchronized loop condition.
     */
    private var syncJob: Job? = null
    /**
     * Set by every accepted change notification and cleared at the start of each send, so changes
     * that arrive during a send cause one more pass.
     */
    private val newChangesDetected = AtomicBoolean(false)
    /**
     * Counts consecutive failed sends; it is reset to 0 after any pass that completes without
     * throwing.
     */
    private var syncAttempt = 0

    /**
     * The current per-server change-tracking job; ServerConfigUpdateCollector cancels it and
     * launches a replacement on each config update.
     */
    internal var changesDetectedJob: Job? = null

    init {
        scope.launch {
            // The first collector only triggers a sync for each config update; the second rebuilds
            // change tracking for the updated server.
            serverConfigUpdateManager.configFlow.collect {
                notifyNewChangedDetected()
            }
        }
        scope.launch {
            serverConfigUpdateManager.configFlow.collect(ServerConfigUpdateCollector(this@AccountManagerImpl))
        }
        // Adding or removing servers changes the snapshot, so it also triggers a sync.
        serversRepository.addDataUpdatedCallback {
            notifyNewChangedDetected()
        }
    }

    /**
     * clearAccount stores empty strings, which makes this false and stops all syncing.
     */
    override fun isUserAccountActive(): Boolean = login.isNotEmpty() && password.isNotEmpty()

    override fun saveAccount(email: String, password: String, name: String, phone: String, ads: Boolean) {
        adsValueInternal = ads
        this.name = name
        this.phone = phone
        sharedPrefRepository.saveValue(PREF_USER_EMAIL, email)
        sharedPrefRepository.saveValue(PREF_USER_PASSWORD, password)
    }

    override fun clearAccount() {
        // Clearing goes through saveAccount, so the in-memory name, phone and ads flag are reset
        // along with the stored credentials.
        saveAccount("", "", "", "", false)
    }

    override fun clearAccountAndDeleteServers() {
        clearAccount()
        serversRepository.removeAllServers()
    }

    override fun enableOfflineMode() {
        isOfflineModeInternal = true
    }

    override suspend fun disableOfflineModeAndDeleteServersIfNeed(email: String) {
        // Example: stored login "a@x" and email "b@x" means servers are deleted; an empty stored
        // login (first sign-in) or the same email keeps them.
        val alreadyLoginWithAnotherAccountInTheAppHistory = (login != email)
            && login.isNotEmpty()
        if (alreadyLoginWithAnotherAccountInTheAppHistory) {
            isOfflineModeInternal = true // блокирует синхронизацию на время удаления серверов
            serversRepository.suspendRemoveAllServers()
        }
        // Always ends with offline mode off, even if enableOfflineMode had been called earlier.
        isOfflineModeInternal = false
    }

    @Synchronized
    override fun notifyNewChangedDetected() {
        // A change reported while inactive or offline is not recorded, so it is not sent later
        // when sync resumes.
        if (!isUserAccountActive() || isOfflineMode) return
        newChangesDetected.set(true)
        // Starts a loop only when none is running; otherwise setting the flag is enough for the
        // running loop to make another pass.
        if (syncJob == null || syncJob?.isActive == false) startSyncJob()
    }

    private fun startSyncJob() {
        syncJob = scope.launch {
            // Reading the flag and clearing syncJob happen under the same lock as
            // notifyNewChangedDetected. A notification therefore either sets the flag before this
            // check or sees syncJob null and starts a new loop, so no change is lost between them.
            while (synchronized(this@AccountManagerImpl) {
                    newChangesDetected.get().also { if (!it) syncJob = null }
                }) {
                try {
                    syncAttempt++
                    newChangesDetected.set(false)
                    // Any exception thrown here, including an AuthResult.Error from the service,
                    // counts as one failed attempt.
                    sendDeviceInfo()
                    syncAttempt = 0
                }
                catch (e: CancellationException) { throw e }
                catch (e: Exception) {
                    logger.logError(e, "26abd774-e45c-438e-aeef-d58dac2608b4", "fail sync auth data. Attempt $syncAttempt")
                    // Retries until the counter reaches the limit. Example: on the 100th
                    // consecutive failure syncAttempt becomes 100, the flag turns false and the
                    // loop exits on its next check.
                    newChangesDetected.set(syncAttempt < MAX_SYNC_ATTEMPTS)
                }
                finally {
                    // The isActive check skips the delay once the job is cancelled; the delay only
                    // applies when another pass will follow.
                    if (isActive && newChangesDetected.get()) {
                        delay(NOTIFY_DELAY_MS)
                    }
                }
            }
        }
    }

    private suspend fun sendDeviceInfo() = withContext(Dispatchers.IO) {
        // Checked again here because the account or offline state can change between the
        // notification and this pass. Returning early counts as a success and resets the counter.
        if (!isUserAccountActive()) return@withContext
        if (isOfflineMode) return@withContext

        val login = this@AccountManagerImpl.login

        val serversFromRep = serversRepository.servers

        val user = UserDataDto()

        val servers = buildServersDto(serversFromRep)
        val viewGrids = ArrayList<ViewGridDto>()
        val treeItems = ArrayList<TreeItemDto>()
        val mainPageElements = ArrayList<MainPageElementDto>()
        val widgets = ArrayList<WidgetDto>()
        val momentsBlocks = ArrayList<MomentBlockDto>()
        val moments = ArrayList<MomentDto>()

        // Servers are processed one after another; within one server, the four fill steps run
        // concurrently.
        servers.forEach {
            fillInfoForServer(it, viewGrids, treeItems, mainPageElements, widgets, momentsBlocks, moments)
        }

        user.apply {
            this.viewGrids = viewGrids
            this.treeItems = treeItems
            this.mainPageElements = mainPageElements
            this.servers = servers
            this.widgets = widgets
            this.momentBlocks = momentsBlocks
            this.moments = moments
            settings = buildSettingsConfigDto()
        }

        logger.logInfo(
            "send device info to service; viewGrids ${viewGrids.count()}; treeItems ${treeItems.count()}; " +
                    "mainPageElements ${mainPageElements.count()}; servers ${servers.count()} " +
                    "mainPageWidgets ${widgets.count()}; blocks ${momentsBlocks.count()}; moments ${moments.count()}"
        )

        // The whole snapshot goes out in a single request keyed by the login read at the start of
        // this pass.
        val response = authService.sendUserInfo(login, user)
        when (response) {
            is AuthResult.Success -> {}
            is AuthResult.Error -> throw IllegalStateException("sendUserInfo failed: ${response.error}")
        }
    }

    /**
     * Each target list is written by exactly one of the four async tasks, and servers are handled
     * in sequence, so no two tasks append to the same ArrayList at once. Keep it that way when
     * adding tasks.
     */
    private suspend fun fillInfoForServer(
        server: ServerAuthDto,
        viewGrids: MutableList<ViewGridDto>,
        viewGridsTreeItems: MutableList<TreeItemDto>,
        mainPageElements: MutableList<MainPageElementDto>,
        mainPageWidgets: MutableList<WidgetDto>,
        momentsBlocks: MutableList<MomentBlockDto>,
        moments: MutableList<MomentDto>
    ) = withContext(Dispatchers.IO) {
        val tasks = listOf(
            async { fillViewGrids(server, viewGrids) },
            async { fillTreeItems(server, viewGridsTreeItems) },
            async { fillMainPageItems(server, mainPageElements, mainPageWidgets) },
            async { fillMoments(server, momentsBlocks, moments) }
        )
        // If any task throws, the failure cancels its siblings and propagates out of
        // sendDeviceInfo into the loop's error handling.
        tasks.joinAll()
    }

    internal suspend fun fillViewGrids(server: ServerAuthDto, viewGrids: MutableList<ViewGridDto>) {
        val grids = viewGridsRepositoryFactory.get(server.serverStorageId).get()
        // Only editable grids are sent; non-editable grids are only counted in the server config
        // (see buildServersDto).
        viewGrids.addAll(grids.mapNotNull { grid ->
            grid.takeIf { it.isEditable }?.let {
                ViewGridDto(
                    it.id,
                    it.name,
                    it.columnsCount,
                    server.serverStorageId,
                    it.cells.map { cell -> ViewGridCellDto(cell.cameraId, cell.position) }.toMutableList()
                )
            }
        })
    }

    internal suspend fun fillTreeItems(server: ServerAuthDto, treeItems: MutableList<TreeItemDto>) {
        val items = treesRepositoryFactory.get(server.serverStorageId).get(TreeType.ViewGrids)
        treeItems.addAll(items.mapNotNull { item ->
            item.takeIf { it.isEditable && !ViewGridsTreeManager.isDefaultId(it.id) }?.let {
                TreeItemDto(
                    it.id,
                    server.serverStorageId,
                    it.parentId,
                    it.name,
                    it.ordinal,
                    it.type.ordinal,
                    it.treeType.ordinal
                )
            }
        })
    }

    internal suspend fun fillMainPageItems(
        server: ServerAuthDto,
        mainPageElements: MutableList<MainPageElementDto>,
        mainPageWidgets: MutableList<WidgetDto>
    ) {
        val repository = mainPageRepositoryFactory.get(server.serverStorageId)
        mainPageElements.addAll(repository.getAllElements().map {
            MainPageElementDto(it.cameraOrViewId, it.type.ordinal, server.serverStorageId)
        })
        mainPageWidgets.addAll(repository.getAllWidgets().map {
            WidgetDto(it.type.ordinal, it.order, it.isExpanded, server.serverStorageId)
        })
    }

    internal suspend fun fillMoments(
        server: ServerAuthDto,
        momentsBlocks: MutableList<MomentBlockDto>,
        moments: MutableList<MomentDto>
    ) {
        val manager = momentsRepositoryFactory.getMomentsBlocksWatchManager(server.serverStorageId)
        val blocks = manager.getSortedMomentBlocks()
        momentsBlocks.addAll(blocks.map {
            MomentBlockDto(
                it.name,
                it.uniqueId,
                it.ordinal,
                it.iconResId,
                it.isViewed,
                it.type.ordinal,
                it.updatingIntervalHours,
                server.serverStorageId,
                it.cameras,
                it.events,
                it.eventCategories,
                it.isEditable
            )
        })
        // Moments are read block by block, in the sorted order of the blocks, so they are grouped
        // by block in the output.
        blocks.forEach { block ->
            moments.addAll(manager.getSortedMoments(block.uniqueId).map {
                MomentDto(it.eventId, it.isViewed, it.cameraId, it.timeStamp, it.blockId)
            })
        }
    }

    private suspend fun buildSettingsConfigDto(): SettingsDto {
        // Each preference is read with an inline key and a typed fallback. Language and platform
        // are sent as enum ordinals.
        return SettingsDto(
            fullScreenFps = sharedPrefRepository.getValue("pref_fullscreen_fps_key", 10),
            multiPictureFps = sharedPrefRepository.getValue("pref_multipicture_fps_key", 4),
            adaptCorridorCameras = sharedPrefRepository.getValue("pref_use_adaptive_viewgrid_key", true),
            videoStreamInfo = sharedPrefRepository.getValue("pref_show_additional_fullscreen_info_key", false),
            yandexMetricaActive = sharedPrefRepository.getValue("pref_is_yandex_metrica_allowed_key", false),
            useDeviceTime = sharedPrefRepository.getValue("pref_use_device_time_key", false),
            exportWithTimeStamps = sharedPrefRepository.getValue("pref_export_with_timestamps_key", true),
            useCaching = sharedPrefRepository.getValue("pref_cache_system_config_key", true),
            useOnlyHttp = sharedPrefRepository.getValue("pref_use_only_http_protocol", false),
            doNotShowRateAppDialog = sharedPrefRepository.getValue("pref_user_rated_the_application_key", false),
            language = sharedPrefRepository.getLanguage().ordinal,
            platform = PlatformDto.Android.ordinal,
            appVersion = "7.1.562"
        )
    }

    /**
     * Every server yields one ServerAuthDto. When its config is not available, the DTO still
     * carries an empty ServerConfigDto.
     */
    private suspend fun buildServersDto(serversFromRep: List<Server>): List<ServerAuthDto> {
        val servers = ArrayList<ServerAuthDto>()
        serversFromRep.forEach { server ->
            val config = serversRepository.tryGetServerConfig(server.uniqueId)
            val viewGridsRepository = viewGridsRepositoryFactory.get(server.uniqueId)
            val configDto = ServerConfigDto()
            val serverDto = server.toServerAuthDto()
            if (config != null) {
                // Counts come from a local ArrayList copy of the channels. Example: 5 channels
                // with 2 having face recognition on give channelsCount 5 and
                // channelsCountWithFaceRecOn 2.
                val channels = ArrayList(config.channels)
                configDto.apply {
                    serverVersion = config.serverVersion
                    // Counts the non-editable grids, which fillViewGrids leaves out.
                    serverViewGridsCount = viewGridsRepository.get().count { !it.isEditable }
                    channelsCount = channels.size
                    channelsCountWithFaceRecOn = channels.count { it.isFaceRecOn }
                    channelsCountWithGeoPosition = channels.count { it.geoPosition != null }
                    channelsCountWithPtz = channels.count { it.isPtzEnabled }
                    channelsCountWithObjectCounting = channels.count { it.isObjectCountingEnabled }
                    channelsCountWithPeopleCounting = channels.count { it.isPeopleCountingEnabled }
                    channelsCountWithUserScenario = channels.count { it.userScenarios.isNotEmpty() }
                    channelsCountWithSound = channels.count { it.isSoundEnabled }
                }
            }
            serverDto.serverConfig = configDto
            servers.add(serverDto)
        }
        return servers
    }
}
