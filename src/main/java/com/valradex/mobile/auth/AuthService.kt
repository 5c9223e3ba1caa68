/*
 * Keeps the user's auth-service account (login and password in shared preferences; name, phone and
 * ad flag in memory) and pushes a snapshot of the device's user data to the auth service whenever
 * something changes. Server-config events and server-list updates both call
 * notifyNewChangedDetected, which sets a flag and starts one background loop if none is running.
 * Each pass of that loop clears the flag, then collects view grids, tree items, main page elements
 * and widgets, moment blocks and moments for every stored server, adds server and settings
 * summaries, and posts them as JSON. The loop repeats every five seconds while new changes keep
 * arriving.
 */
package com.valradex.mobile.Auth

import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.features.moments.domain.MomentEventInfo
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory
import com.valradex.mobile.settings.domain.SettingsRepository
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridCell
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class AuthService @Inject constructor
(private val logger: Logger,
                               private val sharedPrefRepository: SharedPrefRepository,
                               private val serversRepository: ServersRepository,
                               internal val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
                               internal val treesRepositoryFactory: TreesRepositoryFactory,
                               private val serverConfigUpdateManager: ServerConfigUpdateManager,
                               internal val mainPageRepositoryFactory: MainPageRepositoryFactory,
                               internal val momentsRepositoryFactory: MomentsRepositoryFactory,
                               private val rebranding: IRebranding,
                               private val settingsRepository: SettingsRepository) {
    // Command strings form the request path given to getCall; COMMAND_SEND_USER_INFO gets an email
    // query appended. The error codes reuse HTTP status numbers 401, 402, 404 and 409, with -1 for
    // anything else.
    companion object {
        private const val PREF_LOGIN = "pref_user_email_for_auth"
        private const val PREF_PASS = "pref_user_pass_for_auth"
        const val COMMAND_GENERATE_CODE = "generatecode"
        const val COMMAND_AUTHORIZE = "authorize"
        const val COMMAND_UPDATE_AUTH_DATA = "updateauthdata"
        const val COMMAND_SEND_USER_INFO = "userdata"
        const val COMMAND_UPDATE_PASSWORD = "updatepassword"
        const val COMMAND_REMOVE_ACCOUNT = "remove"
        const val COMMAND_CREATE_USER = "createuser"

        const val PASSCODE_ERROR_CODE = 402
        const val USER_EXIST_ERROR_CODE = 409
        const val AUTHORIZE_ERROR_CODE = 401
        const val UNKNOWN_ERROR_CODE = -1
        const val USER_NOT_EXIST_ERROR_CODE = 404
    }

    // Held only in memory: saveAccount sets it, but unlike login and password it is not written to
    // preferences, so it reads false again after a new instance is created.
    private var getAds: Boolean = false
    // The running sync loop, or null once continueSync has decided to stop; read and written only
    // while holding this object's monitor.
    private var syncJob: Job? = null
    internal var viewGridsSyncJob: Job? = null
    internal var treeItemsSyncJob: Job? = null
    internal var mainPageElementsSyncJob: Job? = null
    internal var momentsSyncJob: Job? = null
    internal var mainPageWidgetSyncJob: Job? = null
    internal val scope = CoroutineScope(Dispatchers.IO)
    // Set by every change notification and cleared at the start of each sync pass, so a change
    // that arrives while a pass is still sending forces one more pass.
    private var newChangesDetected = AtomicBoolean(false)
    var name: String = ""
        private set
    var phone: String = ""
        private set

    // Read from settings once, on first use; later changes to settingsRepository.authServiceUrl
    // are not seen by this instance.
    private val authServiceUrlAddress by lazy { settingsRepository.authServiceUrl }

    init {
        // Collects the config flow in scope for the lifetime of the service, turning every emitted
        // event into a sync request.
        scope.launch {
            serverConfigUpdateManager.configFlow.collect(ConfigUpdateCollector(this@AuthService))
        }
        
        // Any change to the server list also triggers a sync.
        serversRepository.addDataUpdatedCallback { notifyNewChangedDetected() }
    }

    fun getAdsValue(): Boolean {
        return getAds
    }

    fun getAuthServiceUrl(): String = authServiceUrlAddress

    fun getLogin(): String = sharedPrefRepository.getValue(PREF_LOGIN, "")
    fun getPassword(): String = sharedPrefRepository.getValue(PREF_PASS, "")

    // An account counts as active only when both the stored login and the stored password are
    // non-empty; clearAccount stores empty strings and so ends it.
    fun isUserAccountActive(): Boolean {
        val email = sharedPrefRepository.getValue(PREF_LOGIN, "")
        val password = sharedPrefRepository.getValue(PREF_PASS, "")

        return (email != "") && (password != "")
    }

    fun saveAccount(login: String,
                    password: String,
                    name: String,
                    phone: String,
                    getAds: Boolean) {

        this.getAds = getAds
        this.name = name
        this.phone = phone

        sharedPrefRepository.saveValue(PREF_LOGIN, login)
        sharedPrefRepository.saveValue(PREF_PASS, password)
    }

    fun clearAccount() {
        saveAccount("", "", "", "", false)
    }

    // Shares the monitor with continueSync, so a notification can't slip between the loop deciding
    // to stop and syncJob becoming null. Without an active account nothing is sent and the flag
    // stays unset.
    @Synchronized
    fun notifyNewChangedDetected() {
        if (!isUserAccountActive()) return
        newChangesDetected.set(true)
        // A finished or cancelled job still exists but is no longer active, so a new loop is
        // started in that case too.
        if ((syncJob == null) || (!syncJob!!.isActive)){
            startSyncJob()
        }
    }

    // Called at the top of each loop pass. When no change is pending it clears syncJob under the
    // lock, so the next notifyNewChangedDetected starts a fresh loop instead of relying on one
    // that is about to end.
    private fun continueSync(): Boolean = synchronized(this) {
        val hasChanges = newChangesDetected.get()
        if (!hasChanges) syncJob = null
        hasChanges
    }

    private fun startSyncJob() {
        syncJob = scope.launch {
            while (continueSync()){
                try {
                    try {
                        // Cleared before collecting data, so changes made during the send are not
                        // lost: they set the flag again and cause another pass.
                        newChangesDetected.set(false)
                        sendDeviceInfo()
                    } catch (e: Exception) {
                        logger.logError(e, "26abd774-e45c-438e-aeef-d58dac2608b4", "fail sync auth data")
                        // Restores the flag after a failed pass so the loop retries after the
                        // delay; a non-success HTTP response does not throw and so is not retried.
                        newChangesDetected.set(true)
                    }
                }
                finally {
                    // Runs after every pass, whether it succeeded or failed, giving at least five
                    // seconds between sends. Changes arriving during the wait are merged into one
                    // following pass.
                    delay(5000)
                }
            }
        }
    }

    // Builds and posts one full snapshot. Exceptions from collecting data or from execute
    // propagate to the sync loop, which logs them and schedules a retry.
    private suspend fun sendDeviceInfo() = withContext(Dispatchers.IO){
        val email = sharedPrefRepository.getValue(PREF_LOGIN, "")
        val userDataToSend = UserDataDto()
        // Copies the repository's server list first so the snapshot uses one fixed set of servers.
        val servers = buildServersDto(ArrayList(serversRepository.getServers()))

        val viewGridsInfo = mutableListOf<ViewGridDto>()
        val viewGridsTreeItemsInfo = mutableListOf<TreeItemDto>()
        val mainPageElementsInfo = mutableListOf<MainPageElementDto>()
        val mainPageWidgetsInfo = mutableListOf<WidgetDto>()

        val momentsBlocksInfo = mutableListOf<MomentBlockDto>()
        val momentsInfo = mutableListOf<MomentDto>()

        // Servers are processed one after another; fillInfoForServer finishes its parallel work
        // before the next server starts.
        servers.forEach { server -> fillInfoForServer(server,
            viewGridsInfo,
            viewGridsTreeItemsInfo,
            mainPageElementsInfo,
            mainPageWidgetsInfo,
            momentsBlocksInfo,
            momentsInfo) }

        userDataToSend.viewGrids = viewGridsInfo
        userDataToSend.treeItems = viewGridsTreeItemsInfo
        userDataToSend.mainPageElements = mainPageElementsInfo
        userDataToSend.servers = servers
        userDataToSend.widgets = mainPageWidgetsInfo
        userDataToSend.momentBlocks = momentsBlocksInfo
        userDataToSend.moments = momentsInfo
        userDataToSend.settings = buildSettingsConfigDto()
        logger.logInfo("send device info to service; viewGrids ${userDataToSend.viewGrids.count()}; treeItems ${userDataToSend.treeItems.count()}; mainPageElements ${userDataToSend.mainPageElements.count()}; servers ${userDataToSend.servers.count()} mainPageWidgets ${userDataToSend.widgets.count()}; blocks ${userDataToSend.momentBlocks.count()}; moments ${userDataToSend.moments.count()}")
        val requestBodyMediaType = "application/json; charset=utf-8".toMediaType()
        val bodyString = Json.encodeToString(UserDataDto.serializer(), userDataToSend)
        val body: RequestBody = bodyString.toRequestBody(requestBodyMediaType)
        val call = getCall("$COMMAND_SEND_USER_INFO?email=${URLEncoder.encode(email, "UTF-8")}",
            body,
            rebranding,
            getAuthServiceUrl())

       val response = call.execute()
       if (!response.isSuccessful){
           logger.logError("fail send user data info on auth service $response")
       }
        // Closes the response on both success and failure to release its connection.
        response.close()
    }

    // Runs the four collectors in parallel on the IO dispatcher. Each one adds only to its own
    // lists, so no two concurrent children write to the same list. If one throws, withContext
    // fails and cancels the others, and the exception reaches sendDeviceInfo.
    private suspend fun fillInfoForServer(server: ServerDto,
                                          viewGrids: MutableList<ViewGridDto>,
                                          viewGridsTreeItems: MutableList<TreeItemDto>,
                                          mainPageElements: MutableList<MainPageElementDto>,
                                          mainPageWidgets: MutableList<WidgetDto>,
                                          momentsBlocks: MutableList<MomentBlockDto>,
                                          moments: MutableList<MomentDto>
    ) = withContext(Dispatchers.IO) {
            joinAll(
                async { fillViewGrids(server, viewGrids) },
                async { fillTreeItems(server, viewGridsTreeItems) },
                async { fillMainPageItems(server, mainPageElements, mainPageWidgets) },
                async { fillMoments(server, momentsBlocks, moments) })
        }

    // Only editable (user-made) view grids are sent; their cells are reduced to camera id and
    // position.
    private suspend fun fillViewGrids(server: ServerDto,
                                      viewGrids: MutableList<ViewGridDto>){
        val viewGridsRepository = viewGridsRepositoryFactory.get(server.serverStorageId)
        val viewGridsInfo = mutableListOf<ViewGridDto>()
        viewGridsInfo.addAll(viewGridsRepository.get().filter { it.isEditable }
            .map { viewGrid -> ViewGridDto(viewGrid.id,
                viewGrid.name,
                viewGrid.columnsCount,
                server.serverStorageId,
                viewGrid.cells.map { cell: ViewGridCell -> ViewGridCellDto(
                    cell.cameraId, cell.position) }.toMutableList() ) }.toMutableList())
        viewGrids.addAll(viewGridsInfo)
    }

    // Sends editable view-grid tree entries, skipping the default ids recognised by
    // ViewGridsTreeManager. Item type and tree type go out as enum ordinals, so reordering those
    // enums changes the numbers sent.
    private suspend fun fillTreeItems(server: ServerDto,
                                      viewGridsTreeItems: MutableList<TreeItemDto>){
        val viewGridsTreeRepository = treesRepositoryFactory.get(server.serverStorageId)
        val viewGridsTreeItemsInfo = mutableListOf<TreeItemDto>()
        viewGridsTreeItemsInfo.addAll(viewGridsTreeRepository
            .get(TreeType.ViewGrids)
            .filter { (it.isEditable) && (!ViewGridsTreeManager.isDefaultId(it.id)) }
            .map { treeItem -> TreeItemDto(treeItem.id,
                server.serverStorageId,
                treeItem.parentId,
                treeItem.name,
                treeItem.ordinal,
                treeItem.type.ordinal,
                treeItem.treeType.ordinal
            ) })
        viewGridsTreeItems.addAll(viewGridsTreeItemsInfo)
    }

    // Element and widget types are sent as enum ordinals; each DTO is tagged with the server's
    // storage id so entries from several servers can be told apart.
    private suspend fun fillMainPageItems(server: ServerDto,
                                          mainPageElements: MutableList<MainPageElementDto>,
                                          mainPageWidgets: MutableList<WidgetDto>){
        val mainPageRepository = mainPageRepositoryFactory.get(server.serverStorageId)
        val mainPageElementsInfo = mutableListOf<MainPageElementDto>()
        mainPageElementsInfo.addAll(mainPageRepository.getAllElements()
            .map { element -> MainPageElementDto(element.cameraOrViewId,
                element.type.ordinal,
                server.serverStorageId) })
        mainPageElements.addAll(mainPageElementsInfo)

        val mainPageWidgetsInfo = mutableListOf<WidgetDto>()
        mainPageWidgetsInfo.addAll(mainPageRepository.getAllWidgets()
            .map { element: MainPageWidget -> WidgetDto(element.type.ordinal,
                element.order,
                element.isExpanded,
                server.serverStorageId) })
        mainPageWidgets.addAll(mainPageWidgetsInfo)
    }

    // Takes the sorted block list once, copies it, sends one DTO per block, then fetches each
    // block's moments one block at a time.
    private suspend fun fillMoments(server: ServerDto,
                                    momentsBlocks: MutableList<MomentBlockDto>,
                                    moments: MutableList<MomentDto>) {
        val momentBlocksManager = momentsRepositoryFactory
            .getMomentsBlocksWatchManager(server.serverStorageId)

        val momentsBlocksInfo = ArrayList<MomentsBlock>(momentBlocksManager.getSortedMomentBlocks())

        momentsBlocks.addAll(momentsBlocksInfo
            .map { momentBlock -> MomentBlockDto(
                momentBlock.name,
                momentBlock.uniqueId,
                momentBlock.ordinal,
                momentBlock.iconResId,
                momentBlock.isViewed,
                momentBlock.type.ordinal,
                momentBlock.updatingIntervalHours,
                server.serverStorageId,
                momentBlock.cameras,
                momentBlock.events,
                momentBlock.eventCategories,
                momentBlock.isEditable
            ) })

        momentsBlocksInfo.forEach { momentBlock ->
            momentsInfo(momentBlocksManager,
                moments,
                momentBlock)
        }
    }

    // Appends every moment returned for the block's uniqueId; an empty result adds nothing.
    private suspend fun momentsInfo(momentsBlocksManager: MomentsBlocksWatchManager,
                          momentsList: MutableList<MomentDto>,
                          momentBlock: MomentsBlock) {
        momentsBlocksManager.getSortedMoments(momentBlock.uniqueId).let { events ->
           momentsList.addAll(events.map { event: MomentEventInfo -> MomentDto(event.eventId,
               event.isViewed,
               event.cameraId,
               event.timeStamp,
               event.blockId) })
        }
    }

    // Each value falls back to the given default when its preference is unset, for example 10 for
    // full-screen fps and 4 for multi-picture fps. Language is sent as its enum ordinal.
    private suspend fun buildSettingsConfigDto() : SettingsDto {
       val settings = SettingsDto()

        settings.fullScreenFps = sharedPrefRepository.getValue("pref_fullscreen_fps_key", 10)
        settings.multiPictureFps = sharedPrefRepository.getValue("pref_multipicture_fps_key", 4)
        settings.adaptCorridorCameras = sharedPrefRepository.getValue("pref_use_adaptive_viewgrid_key", true)
        settings.videoStreamInfo = sharedPrefRepository.getValue("pref_show_additional_fullscreen_info_key", false)
        settings.yandexMetricaActive = sharedPrefRepository.getValue("pref_is_yandex_metrica_allowed_key", false)
        settings.useDeviceTime = sharedPrefRepository.getValue("pref_use_device_time_key", false)
        settings.exportWithTimeStamps = sharedPrefRepository.getValue("pref_export_with_timestamps_key", true)
        settings.useCaching = sharedPrefRepository.getValue("pref_cache_system_config_key", 
            true)
        settings.useOnlyHttp = sharedPrefRepository.getValue("pref_use_only_http_protocol",
            false)
        settings.doNotShowRateAppDialog = sharedPrefRepository.getValue("pref_user_rated_the_application_key", 
            false)
        settings.language = sharedPrefRepository.getLanguage().ordinal
        return settings
    }

    // Builds one DTO per server with a summary of its config. When tryGetServerConfig returns
    // null, the server still appears with a ServerConfigDto left at its defaults.
    private suspend fun buildServersDto(serversFromRep: List<Server>) : List<ServerDto> {
        val result = ArrayList<ServerDto>()
        serversFromRep.forEach { server ->
            val config = serversRepository.tryGetServerConfig(server.uniqueId)
            val viewGridsRepository = viewGridsRepositoryFactory.get(server.uniqueId)
            val serverConfigDto = ServerConfigDto()
            val serverDto = server.toServerDto()
            if (config != null){
                // Channel counts come from a copy of the config's channel list; for example 10
                // channels with 3 PTZ-enabled give channelsCount 10 and channelsCountWithPtz 3.
                val channels = ArrayList<Camera>(config.channels)
                serverConfigDto.serverVersion = config.serverVersion
                // Counts the non-editable (server-provided) view grids; fillViewGrids sends the
                // editable ones.
                serverConfigDto.serverViewGridsCount = viewGridsRepository.get().count {!it.isEditable}
                serverConfigDto.channelsCount = channels.count()
                serverConfigDto.channelsCountWithFaceRecOn = channels.count {it.isFaceRecOn}
                serverConfigDto.channelsCountWithGeoPosition = channels.count {it.geoPosition != null}
                serverConfigDto.channelsCountWithPtz = channels.count {it.isPtzEnabled}
                serverConfigDto.channelsCountWithObjectCounting = channels.count {it.isObjectCountingEnabled}
                serverConfigDto.channelsCountWithPeopleCounting = channels.count {it.isPeopleCountingEnabled}
                // A channel counts here if it has at least one user scenario.
                serverConfigDto.channelsCountWithUserScenario = channels.count {it.userScenarios.count() > 0}
                serverConfigDto.channelsCountWithSound = channels.count {it.isSoundEnabled}
            }
            serverDto.serverConfig = serverConfigDto
            result.add(serverDto)
        }
        return result
    }

}

/**
 * Ignores the event's content: every config update just asks the service to sync.
 */
private class ConfigUpdateCollector(private var authService: AuthService) : FlowCollector<ServerConfigUpdateEvent>{
    override suspend fun emit(value: ServerConfigUpdateEvent) {
        authService.notifyNewChangedDetected()
    }
}
