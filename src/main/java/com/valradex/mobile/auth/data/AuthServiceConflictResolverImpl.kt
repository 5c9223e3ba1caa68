/*
 * Synchronizes the locally stored servers and their per-server data with the user data received at
 * sign-in. resolveServiceData saves the account, then processUserData picks a case from whether
 * the local and remote server lists are null or empty and whether the login changed. In each case
 * it either reports to the callback at once, copies the account data locally through
 * saveDataFromAccount, or parks the data in conflictUserDataDto and asks the user to choose. The
 * user's choice arrives through onConflictResolvedByUser, which wipes local servers and imports
 * the parked data, or through onConflictResolvedToAccount, which only signals changes.
 * saveDataFromAccount upserts each remote server, refreshes its view grids, tree items, moment
 * blocks, main page elements and widgets, then deletes local servers that are absent from the
 * account.
 */
package com.valradex.mobile.auth.data

import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.auth.domain.AuthServiceConflictResolver
import com.valradex.mobile.auth.domain.AuthServiceConflictResolverFactory
import com.valradex.mobile.auth.domain.IAuthServiceConflictResolverCallback
import com.valradex.mobile.auth.domain.model.ServerAuthDto
import com.valradex.mobile.auth.domain.model.UserDataDto
import com.valradex.mobile.auth.domain.model.toServer
import com.valradex.mobile.core.common.ext.tryGet
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.features.events.domain.EventBaseType
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.features.moments.domain.MomentEventInfo
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridCell
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

/**
 * Created through the assisted Factory with a callback supplied by the caller. The three mutable
 * fields below carry state from resolveServiceData to the later conflict callbacks of the same
 * instance.
 */
class AuthServiceConflictResolverImpl @AssistedInject constructor(
    @Assisted private val callback: IAuthServiceConflictResolverCallback,
    private val logger: Logger,
    private val accountManager: AccountManager,
    private val serversRepository: ServersRepository,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val sharedPrefRepository: SharedPrefRepository,
    private val mainPageRepositoryFactory: MainPageRepositoryFactory,
    private val momentsRepositoryFactory: MomentsRepositoryFactory,
) : AuthServiceConflictResolver {

    /**
     * Set by resolveServiceData and read only in log messages.
     */
    private var login: String = ""

    /**
     * Set only in the different-account branch of processUserData and not cleared afterwards, so
     * onConflictResolvedByUser also checks wasConflictDetected before importing it.
     */
    private var conflictUserDataDto: UserDataDto? = null

    /**
     * True from conflict detection until either resolution callback runs; both callbacks reset it.
     */
    private var wasConflictDetected = false

    override suspend fun resolveServiceData(
        userDataDto: UserDataDto,
        login: String,
        password: String
    ) {
        this.login = login

        // Read before disableOfflineModeAndDeleteServersIfNeed and saveAccount run, so it compares
        // the new login with the account that was signed in before this sign-in.
        val isDifferentAccount = accountManager.login != login

        accountManager.disableOfflineModeAndDeleteServersIfNeed(login)

        // A null name or phone from the account is stored as an empty string.
        accountManager.saveAccount(
            email = login,
            password = password,
            name = userDataDto.name ?: "",
            phone = userDataDto.phone ?: "",
            ads = userDataDto.useAds
        )

        // The account is saved before the sync decision, so it is stored even when processUserData
        // then defers to the user.
        processUserData(userDataDto = userDataDto, isDifferentAccount = isDifferentAccount)
    }

    override suspend fun onConflictResolvedByUser() {
        // Does nothing unless processUserData has parked data for a conflict.
        val conflictUserDataDto = conflictUserDataDto ?: return
        // The flag stops a second call from importing the same parked data again, because the data
        // itself stays in the field.
        if (wasConflictDetected) {
            // Удалить локальные данные при выборе тянуть с аккаунта
            serversRepository.removeAllServers()
            // Imports the parked data into the now-empty server list; the Boolean result is not
            // used here.
            saveDataFromAccount(conflictUserDataDto)
            wasConflictDetected = false
        }
    }

    override fun onConflictResolvedToAccount() {
        // Keeps the local data and raises the same change signal that processUserData uses when
        // remote servers are missing or empty.
        accountManager.notifyNewChangedDetected()
        wasConflictDetected = false
    }

    /**
     * Runs on the IO dispatcher. It returns false without writing anything when the account has no
     * server list, and otherwise true if at least one remote server was new locally. Example:
     * remote servers A, already local, and B, not local, give true.
     */
    private suspend fun saveDataFromAccount(
        userDataDto: UserDataDto
    ): Boolean = withContext(Dispatchers.IO) {
        // The early return makes remoteServers non-null below, while the log line still reads the
        // nullable fields of the DTO.
        val remoteServers = userDataDto.servers ?: return@withContext false
        logger.logInfo(
            "Save user data from account $login" +
                    "; servers count = ${userDataDto.servers?.size}" +
                    "; view grids count = ${userDataDto.viewGrids?.size}" +
                    "; tree items count = ${userDataDto.treeItems?.size}" +
                    "; main page elements size = ${userDataDto.mainPageElements?.size}" +
                    "; main page widgets size = ${userDataDto.widgets?.size}" +
                    "; blocks count = ${userDataDto.momentBlocks?.size}" +
                    "; moments count = ${userDataDto.moments?.size}"
        )
        // Becomes true when updateLocalServer creates a server; here it is only returned.
        var isNeedRecreateCamerasRepository = false
        // Servers are processed one after another; only the three repository updates inside each
        // iteration run concurrently.
        remoteServers.forEach { server ->
            if (server.serverStorageId != "") {
                if (updateLocalServer(server)) {
                    isNeedRecreateCamerasRepository = true
                }
                // The three updates write to separate repositories and are awaited together. An
                // exception in any async child cancels the withContext scope and is rethrown to
                // the caller of saveDataFromAccount.
                listOf(
                    async { updateLocalViewGrids(userDataDto, server) },
                    async { updateLocalTreeItems(userDataDto, server) },
                    async { updateLocalMomentsBlocks(userDataDto, server) },
                ).joinAll()
                // Elements are replaced before widgets because updateLocalMainPageWidgets falls
                // back to reading the stored elements when the account has no usable widgets.
                updateLocalMainPageElements(userDataDto, server)
                updateLocalMainPageWidgets(userDataDto, server)
            }
        }
        // Settings are applied once for the whole account, after all servers are processed.
        if (userDataDto.settings != null) {
            callback.saveAndApplySettings(userDataDto)
        }
        // Runs after the upserts, so servers created above already exist and are kept. Any local
        // server whose uniqueId matches no remote serverStorageId is deleted.
        removeInvalidServers(userDataDto)
        return@withContext isNeedRecreateCamerasRepository
    }

    private suspend fun processUserData(userDataDto: UserDataDto, isDifferentAccount: Boolean) {
        val localServers = serversRepository.servers
        val remoteServers = userDataDto.servers
        // The order of the cases matters. From the second case on, remoteServers is non-null, and
        // the fourth case is reached only when the remote list is non-empty. Example: with no
        // local servers and remote [A], the first four cases fail and the else branch downloads A.
        when {
            // Синхронизация не удалась
            remoteServers == null -> {
                accountManager.notifyNewChangedDetected()
                callback.successNavigateNext(newServersData = false)
            }
            // Ничего не синхронизируем
            localServers.isEmpty() && remoteServers.isEmpty() -> {
                callback.successNavigateNext(newServersData = false)
            }
            // Сохранение локальных серверов в аккаунт
            remoteServers.isEmpty() -> {
                accountManager.notifyNewChangedDetected()
                callback.successNavigateNext(newServersData = false)
            }
            // Сервера есть и локально, и в аккаунте
            localServers.isNotEmpty() -> {
                // Same account with servers on both sides: the account data overwrites the
                // matching local data without asking, and the Boolean receiver of run becomes
                // newServersData.
                if (!isDifferentAccount) saveDataFromAccount(userDataDto).run {
                    callback.successNavigateNext(newServersData = this)
                }
                else if (isDifferentAccount) {
                    // Different account: nothing is written yet, and the data waits in
                    // conflictUserDataDto until the user chooses.
                    wasConflictDetected = true
                    conflictUserDataDto = userDataDto
                    callback.resolveConflictByUser()
                } else {
                    val error = Exception("Unhandled case processUserData")
                    logger.logError(
                        error,
                        "7786f8e2-5fcb-414e-9f0f-f5d36e7a2f39",
                        "servers: $localServers, remoteServers: $remoteServers, " +
                                "isNewAccount: $isDifferentAccount"
                    )
                    throw error
                }
            }
            // В аккаунте есть сервера, локально серверов нет. Скачиваем сервера из аккаунта.
            else -> {
                // Reports newServersData as true without using the Boolean returned by
                // saveDataFromAccount.
                saveDataFromAccount(userDataDto)
                callback.successNavigateNext(newServersData = true)
            }
        }
    }

    /**
     * Replaces every main page element stored for this server with the account's elements for the
     * same server id; each new element is built with ordinal 0.
     */
    private suspend fun updateLocalMainPageElements(
        userDataDto: UserDataDto,
        remoteServer: ServerAuthDto
    ) {
        val mainPageElements: MutableList<MainPageElement> = mutableListOf()

        // When the account has no element list, the server's elements are still cleared and both
        // types are replaced with empty lists.
        userDataDto.mainPageElements?.let { elements ->
            mainPageElements += elements
                .filter { it.serverId == remoteServer.serverStorageId }
                .mapNotNull {
                    MainPageElement(
                        cameraOrViewId = it.cameraOrViewId,
                        type = FavoriteElementType.entries.tryGet(it.type) ?: return@mapNotNull null,
                        ordinal = 0
                    )
                }
        }

        logger.logInfo("Save users main page elements (count ${mainPageElements.size}) from account $login")

        val mainPageRepository = mainPageRepositoryFactory.get(remoteServer.serverStorageId)
        // Everything for the server is removed first, then only the Camera and ViewGrid types are
        // written back, so elements of any other type from the account are not stored.
        mainPageRepository.removeAllForServer()
        mainPageRepository.replaceElements(
            elements = mainPageElements.filter { it.type == FavoriteElementType.Camera },
            type = FavoriteElementType.Camera,
        )
        mainPageRepository.replaceElements(
            elements = mainPageElements.filter { it.type == FavoriteElementType.ViewGrid },
            type = FavoriteElementType.ViewGrid,
        )
    }

    /**
     * Uses the account's widgets for this server when at least one of them maps to a known type;
     * otherwise it builds default widgets from the elements stored just before.
     */
    private suspend fun updateLocalMainPageWidgets(
        userDataDto: UserDataDto,
        remoteServer: ServerAuthDto
    ) {
        val mainPageRepository = mainPageRepositoryFactory.get(remoteServer.serverStorageId)
        val remoteWidgets = userDataDto.widgets
        if (!remoteWidgets.isNullOrEmpty()) {
            val widgets = remoteWidgets
                .mapNotNull { widget ->
                    val type = MainPageWidget.WidgetType.entries.tryGet(widget.type)
                    // Widgets of other servers and widgets with unmappable types are dropped in
                    // the same pass.
                    if (type != null && widget.serverId == remoteServer.serverStorageId) {
                        MainPageWidget(
                            order = widget.order,
                            type = type,
                            isExpanded = widget.isExpanded
                        )
                    } else {
                        null
                    }
                }
            if (widgets.isNotEmpty()) {
                logger.logInfo("Save users main page widgets (count ${widgets.size}) from account $login")
                mainPageRepository.replaceWidgets(widgets)
                // The early return skips the default widgets built below.
                return
            }
        }
        // Fallback example: if the stored elements include a ViewGrid but no Camera, the result is
        // one expanded ViewGrids widget whose order is its enum ordinal. If there are no elements,
        // the widgets are replaced with an empty list.
        val widgets: MutableList<MainPageWidget> = mutableListOf()
        if (mainPageRepository.getAllElements().any { it.type == FavoriteElementType.ViewGrid }) {
            widgets += MainPageWidget(
                order = MainPageWidget.WidgetType.ViewGrids.ordinal,
                type = MainPageWidget.WidgetType.ViewGrids,
                isExpanded = true,
            )
        }
        if (mainPageRepository.getAllElements().any { it.type == FavoriteElementType.Camera }) {
            widgets += MainPageWidget(
                order = MainPageWidget.WidgetType.Cameras.ordinal,
                type = MainPageWidget.WidgetType.Cameras,
                isExpanded = true,
            )
        }
        logger.logInfo("Widgets created after auth synchronization (count ${widgets.size}) from account $login")
        mainPageRepository.replaceWidgets(widgets)
    }

    /**
     * Returns without touching local blocks when the account has no block list. A list with no
     * entries for this server replaces the local blocks with an empty list.
     */
    private suspend fun updateLocalMomentsBlocks(
        userDataDto: UserDataDto,
        remoteServer: ServerAuthDto
    ) {
        // block.type is used as an index into EventBaseType.entries, so it must lie between 0 and
        // entries.size minus 1; otherwise the sync fails with IndexOutOfBoundsException. Missing
        // camera, event and category lists become empty lists.
        val remoteBlocks = userDataDto.momentBlocks
            ?.filter { it.serverId == remoteServer.serverStorageId }
            ?.map { block ->
                MomentsBlock(
                    name = block.name,
                    uniqueId = block.uniqueId,
                    ordinal = block.order,
                    cameras = block.cameraIds ?: emptyList(),
                    iconResId = block.iconResId,
                    events = block.eventIds ?: emptyList(),
                    eventCategories = block.eventCategories ?: emptyList(),
                    isViewed = block.isViewed,
                    type = EventBaseType.entries[block.type],
                    updatingIntervalHours = block.updatingIntervalInHours,
                    isEditable = block.isEditable,
                )
            } ?: return

        logger.logInfo("Save users moments blocks (count ${remoteBlocks.size}) from account $login")
        val momentsBlocksEditManager =
            momentsRepositoryFactory.getMomentsBlocksEditManager(remoteServer.serverStorageId)
        // Blocks are replaced first; their moments are then set one block at a time below.
        momentsBlocksEditManager.replaceBlocks(remoteBlocks)

        // Moments are matched only against this server's blocks, so a moment whose blockId matches
        // none of them is not stored. When the account has a moments list, a block with no
        // matching moments still gets setMoments with an empty list; when the list is null, no
        // call is made.
        remoteBlocks.forEach { block ->
            userDataDto.moments
                ?.filter { it.blockId == block.uniqueId }
                ?.map { event ->
                    MomentEventInfo(
                        eventId = event.eventId,
                        cameraId = event.cameraId,
                        isViewed = event.isViewed,
                        blockId = event.blockId,
                        timeStamp = event.timeStamp,
                    )
                }?.let { moments ->
                    val momentsBlocksUpdateManager = momentsRepositoryFactory.getMomentsBlocksUpdateManager(remoteServer.serverStorageId)
                    momentsBlocksUpdateManager.setMoments(
                        blockId = block.uniqueId,
                        moments = moments
                    )
                }
        }
    }

    /**
     * Every account grid is stored as editable, and each cell carries the id of its grid.
     */
    private suspend fun updateLocalViewGrids(
        userDataDto: UserDataDto,
        remoteServer: ServerAuthDto
    ) {
        val remoteViewGrids =
            userDataDto.viewGrids?.filter { it.serverId == remoteServer.serverStorageId }
                ?.map { viewGrid ->
                    ViewGrid(
                        id = viewGrid.id,
                        name = viewGrid.name,
                        cells = viewGrid.cells.map { cell ->
                            ViewGridCell(
                                viewGridId = viewGrid.id,
                                position = cell.position,
                                cameraId = cell.cameraId,
                            )
                        },
                        columnsCount = viewGrid.columnsCount,
                        isEditable = true,
                    )
                }
                ?: run {
                    // A null grid list is logged and leaves local grids untouched, whereas a list
                    // with no grids for this server clears them.
                    logger.logError(
                        "Fail update local viewGrids",
                        "userDataDto.viewGrids == null"
                    )
                    return
                }

        logger.logInfo("Save users view grids (count ${remoteViewGrids.size}) from account $login")

        val repo = viewGridsRepositoryFactory.get(remoteServer.serverStorageId)
        // Only editable grids are replaced. Removal uses shouldBackup false because this data comes
        // from the account.
        val oldUserViewGridsIds = repo.get().filter { it.isEditable }.map { it.id }.filterNotNull()
        repo.remove(viewGridIds = oldUserViewGridsIds, shouldBackup = false)
        // The account grids are saved only after the old editable grids are removed.
        repo.save(viewGrids = remoteViewGrids)
    }

    /**
     * Builds the ViewGrids tree for this server from the account's tree items, plus a generated
     * entry for each account grid that has no tree item.
     */
    private suspend fun updateLocalTreeItems(
        userDataDto: UserDataDto,
        remoteServer: ServerAuthDto
    ) {
        // A grid's name overrides the name of the tree item with the same id.
        val remoteViewGridsMap =
            userDataDto.viewGrids?.filter { it.serverId == remoteServer.serverStorageId }
                ?.associateBy { it.id }
                ?: emptyMap()

        // type and treeType are used as indexes into the enum entries, so both must be in range or
        // the sync throws IndexOutOfBoundsException.
        val remoteTreeItems = userDataDto.treeItems
                ?.filter { it.serverId == remoteServer.serverStorageId }
                ?.map { treeItem ->
                    TreeItem(
                        id = treeItem.id,
                        parentId = treeItem.parentId,
                        name = if (remoteViewGridsMap.containsKey(treeItem.id)) {
                            remoteViewGridsMap[treeItem.id]?.name ?: treeItem.name
                        } else {
                            treeItem.name
                        },
                        ordinal = treeItem.ordinal,
                        type = TreeItemType.entries[treeItem.type],
                        treeType = TreeType.entries[treeItem.treeType],
                        isEditable = true,
                    )
                }
                ?: run {
                    // A null tree item list is logged and leaves the local tree untouched.
                    logger.logError(
                        "Fail update local tree items",
                        "userDataDto.treeItems == null"
                    )
                    return
                }

        // Grids without a tree item are appended under the USER_VIEW_GRIDS_FOLDER_ID parent, with
        // an ordinal equal to their position among those missing grids. Example: grids g1, g2 and
        // g3 with a tree item only for g2 give g1 ordinal 0 and g3 ordinal 1; associateBy and
        // minus both keep the list order.
        val treeItems: List<TreeItem> =
            remoteTreeItems + (remoteViewGridsMap.keys.minus(remoteTreeItems.map { it.id }).mapIndexedNotNull { index, id ->
                remoteViewGridsMap[id]?.let { viewGrid ->
                    TreeItem(
                        id = viewGrid.id,
                        parentId = "USER_VIEW_GRIDS_FOLDER_ID",
                        name = viewGrid.name,
                        ordinal = index,
                        type = TreeItemType.Element,
                        treeType = TreeType.ViewGrids,
                        isEditable = true,
                    )
                }
            })


        logger.logInfo("Save users tree items (count ${treeItems.size}) from account $login")

        val repo = treesRepositoryFactory.get(remoteServer.serverStorageId)
        // Only editable, non-default items of the ViewGrids tree are removed; default and
        // non-editable items stay. The account items are then saved whatever their treeType.
        val oldTreeItemsIds =
            repo.get(treeType = TreeType.ViewGrids).filter { it.isEditable && !ViewGridsTreeManager.isDefaultId(it.id) }
                .map { it.id }
        repo.remove(itemIds = oldTreeItemsIds, shouldBackup = false)
        repo.save(items = treeItems)
    }

    private fun removeInvalidServers(userDataDto: UserDataDto) {
        // toList iterates over a copy, so removeServer can change the repository while the loop
        // runs.
        serversRepository.servers.toList().forEach { localServer ->
            val remoteServer =
                userDataDto.servers?.firstOrNull { it.serverStorageId == localServer.uniqueId }
            // Удаляю локальный сервер если его нет на сервере
            if (remoteServer == null) {
                serversRepository.removeServer(localServer.uniqueId)
            }
        }
    }

    /**
     * Returns true only when the server did not exist locally and was created.
     */
    private fun updateLocalServer(remoteServer: ServerAuthDto): Boolean {
        val localServer =
            serversRepository.servers.toList().find { it.uniqueId == remoteServer.serverStorageId }
        // Если такого сервера нет, создаем
        return if (localServer == null) {
            val server = remoteServer.toServer()
            // A new server gets a boolean preference set to true, under a key made of this prefix
            // and its uniqueId.
            sharedPrefRepository.saveValue(
                "pref_server_pass_requested_" + server.uniqueId,
                true,
            )
            logger.logInfo("Save new server ${server.name} from account $login")
            serversRepository.saveServer(server, false)
            true
        } else {
            // An existing server is updated in place by copying its connection fields and name
            // from the account, and is then saved again.
            localServer.address = remoteServer.ip
            localServer.port = remoteServer.port
            localServer.user = remoteServer.login
            localServer.useSecureConnection = remoteServer.isSecureConnection
            localServer.isAutoConnectionServer = remoteServer.isAutoConnection
            localServer.isActiveDirectory = remoteServer.isActiveDirectory
            localServer.name = remoteServer.name
            logger.logInfo("Update server ${localServer.name} from account $login")
            serversRepository.saveServer(localServer, false)
            false
        }
    }

    /**
     * Lets callers supply the callback while injection provides the other dependencies; create
     * returns the implementation type.
     */
    @AssistedFactory
    interface Factory : AuthServiceConflictResolverFactory {
        override fun create(callback: IAuthServiceConflictResolverCallback): AuthServiceConflictResolverImpl
    }
}
