/*
 * Imports the account data received at login into local storage, and asks the user before doing so
 * when it would overwrite another login's servers. resolveServiceData stores the credentials and
 * hands off to processUserData. processUserData picks one of four paths: do nothing, import into
 * empty storage, re-sync silently for the same login, or report a conflict. On a conflict the DTO
 * is kept until onConflictResolvedByUser is called; that call wipes the local servers and then
 * imports. saveDataFromAccount does the import on the IO dispatcher: for each server it upserts
 * the server record and replaces its grids, tree items, main page data and moment blocks, then
 * applies settings and drops local servers the account no longer lists.
 */
package com.valradex.mobile.Auth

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
import com.valradex.mobile.viewgrids.domain.ViewGrid2
import com.valradex.mobile.viewgrids.domain.ViewGridCell
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

/**
 * Built through an assisted factory that supplies the callback. The instance holds state between
 * resolveServiceData and onConflictResolvedByUser, so the same instance must receive both calls.
 */
class AuthServiceConflictResolver @AssistedInject constructor(
    @Assisted private val callback: IAuthServiceConflictResolverCallback,
    private val logger: Logger,
    private val authService: AuthService,
    private val serversRepository: ServersRepository,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val sharedPrefRepository: SharedPrefRepository,
    private val mainPageRepositoryFactory: MainPageRepositoryFactory,
    private val momentsRepositoryFactory: MomentsRepositoryFactory
) {
    /**
     * Set to true only on the conflict path in processUserData. It is cleared only after
     * onConflictResolvedByUser finishes its import.
     */
    var wasConflictDetected = false

    /**
     * Holds the account data from the conflicting login until the user decides. It is read only by
     * onConflictResolvedByUser.
     */
    private var conflictUserDataDto: UserDataDto? = null

    /**
     * Used only to tag log messages.
     */
    private var login = ""

    suspend fun resolveServiceData(
        userDataDto: UserDataDto,
        login: String,
        password: String
    ) {
        this.login = login

        // Read before saveAccount runs, so the comparison is against whatever login was stored
        // before this call. For example, a stored login "a" and an incoming login "b" give true.
        val isNewAccount = authService.getLogin() != login
        // A missing name or phone is saved as an empty string.
        authService.saveAccount(
            login,
            password,
            userDataDto.name ?: "",
            userDataDto.phone ?: "",
            userDataDto.useAds
        )

        processUserData(userDataDto, isNewAccount)
    }

    suspend fun onConflictResolvedByUser() {
        // Does nothing unless a conflict is pending and its data was kept.
        if (conflictUserDataDto != null && wasConflictDetected) {
            // Every local server is removed first, so updateLocalServer treats each account server
            // as new. The account's servers then replace the local set instead of merging with it.
            serversRepository.removeAllServers()
            // The property is re-read here because it is mutable and cannot be smart-cast.
            saveDataFromAccount(conflictUserDataDto ?: return)
            // Reached only if the import returns normally. If saveDataFromAccount throws, the flag
            // stays true and this call can be repeated.
            wasConflictDetected = false
        }
    }

    /**
     * @return true if at least one new server was added from the account.
     */
    private suspend fun saveDataFromAccount(userDataDto: UserDataDto): Boolean = withContext(Dispatchers.IO) {
        // With no server list the method returns at once: no logging, no settings, and no server
        // removal.
        val servers = userDataDto.servers
            ?: return@withContext false

        logger.logInfo(
            "Save user data from account $login; " +
                    "servers count = ${userDataDto.servers?.size}; " +
                    "view grids count = ${userDataDto.viewGrids?.size}; " +
                    "tree items count = ${userDataDto.treeItems?.size}; " +
                    "main page elements size = ${userDataDto.mainPageElements?.size}; " +
                    "main page widgets size = ${userDataDto.widgets?.size}; " +
                    "blocks count = ${userDataDto.momentBlocks?.size}; " +
                    "moments count = ${userDataDto.moments?.size}"
        )

        // Only newly added servers set this to true. Updated servers, grids, tree items and
        // moments never change it. For example, an account with 3 servers, 2 of them already
        // local, yields true.
        var isAnyDataChanged = false

        // Servers are handled one after another. For each server the updates run concurrently,
        // except that main page widgets follow the main page elements they are built from, and
        // joinAll waits for them before the next server starts. A failure in any
        // async child cancels the whole withContext block.
        servers.forEach { server ->
            if (server.serverStorageId == "") return@forEach

            // The server record is saved before the concurrent jobs start, and each job opens its
            // repositories by serverStorageId.
            val isUserDataChanged = updateLocalServer(server)
            if (isUserDataChanged) {
                isAnyDataChanged = true
            }

            listOf(
                async { updateLocalViewGrids(userDataDto, server) },
                async { updateLocalTreeItems(userDataDto, server) },
                async {
                    // When the account has no widgets for this server, default widgets are derived
                    // from the elements just stored. That is why this call must follow the element
                    // update.
                    updateLocalMainPageElements(userDataDto, server)
                    updateLocalMainPageWidgets(userDataDto, server)
                },
                async { updateLocalMomentsBlocks(userDataDto, server) }
            ).joinAll()
        }

        if (userDataDto.settings != null) {
            // Settings are applied once, after every server has been processed.
            callback.saveAndApplySettings(userDataDto)
        }

        // Runs after the loop. It deletes each local server whose uniqueId matches no
        // serverStorageId in the account. On the conflict path nothing is left to delete.
        removeInvalidServers(userDataDto)

        return@withContext isAnyDataChanged
    }

    private suspend fun processUserData(userDataDto: UserDataDto, isNewAccount: Boolean) {
        val localServers = serversRepository.getServers()
        val remoteServers = userDataDto.servers

        // A missing server list means nothing is saved; the service is notified, and navigation
        // continues with false.
        if (remoteServers == null) {
            authService.notifyNewChangedDetected()
            callback.successNavigateNext(false)
            return
        }

        if (localServers.isEmpty() && remoteServers.isEmpty()) {
            callback.successNavigateNext(false)
            return
        }

        // Empty local storage is filled without asking. Navigation always reports true here,
        // whatever saveDataFromAccount returns.
        if (localServers.isEmpty()) {
            saveDataFromAccount(userDataDto)
            callback.successNavigateNext(true)
            return
        }

        // The local servers are kept, and no settings or other account data are applied.
        if (remoteServers.isEmpty()) {
            callback.successNavigateNext(false)
            return
        }

        // Reached only when both server lists are non-empty. For example, a stored login "a" with
        // 2 local servers and an incoming login "b" with 1 account server asks the user. The same
        // login merges silently.
        if (isNewAccount) {
            wasConflictDetected = true
            conflictUserDataDto = userDataDto
            callback.resolveConflictByUser()
        } else {
            val isUserDataChanged = saveDataFromAccount(userDataDto)
            callback.successNavigateNext(isUserDataChanged)
        }
    }

    private suspend fun updateLocalMainPageElements(userDataDto: UserDataDto, remoteServer: ServerDto) {
        val mainPageElements = mutableListOf<MainPageElement>()
        // An element with an unknown type index is skipped.
        userDataDto.mainPageElements?.let { mainPageElements.addAll(it
            .filter { it.serverId == remoteServer.serverStorageId }
            .mapNotNull {
                // Every element gets 0 as its third argument, whatever its position in the account
                // list.
                MainPageElement(
                    it.cameraOrViewId,
                    FavoriteElementType.entries.tryGet(it.type) ?: return@mapNotNull null,
                    0
                )
            })
        }

        logger.logInfo("Save users main page elements (count ${mainPageElements.size}) from account $login")

        // Only Camera and ViewGrid elements are written, each type through its own replaceElements
        // call. A type with no elements is still passed as an empty list, and elements of any
        // other type are not stored.
        var repository = mainPageRepositoryFactory.get(remoteServer.serverStorageId)
        val cameras = mainPageElements.filter { it.type == FavoriteElementType.Camera }
        repository.replaceElements(cameras, FavoriteElementType.Camera)

        repository = mainPageRepositoryFactory.get(remoteServer.serverStorageId)
        val viewGrids = mainPageElements.filter { it.type == FavoriteElementType.ViewGrid }
        repository.replaceElements(viewGrids, FavoriteElementType.ViewGrid)
    }

    private suspend fun updateLocalMainPageWidgets(userDataDto: UserDataDto, remoteServer: ServerDto) {
        val repository = mainPageRepositoryFactory.get(remoteServer.serverStorageId)

        val widgets = userDataDto.widgets?.filter { it.serverId == remoteServer.serverStorageId }
            ?.map {
                // The widget type is looked up with a plain index. An unknown index throws instead
                // of being skipped, and the error cancels the whole import block.
                MainPageWidget(
                    order = it.order,
                    type = MainPageWidget.WidgetType.entries[it.type],
                    isExpanded = it.isExpanded
                )
            }

        // With no widgets for this server, defaults come from the stored elements. For example,
        // stored ViewGrid elements and no Camera elements yield one expanded ViewGrids widget,
        // with order equal to the ViewGrids ordinal.
        if (widgets.isNullOrEmpty()) {
            val newWidgets = mutableListOf<MainPageWidget>()
            if (repository.getAllElements().any { it.type == FavoriteElementType.ViewGrid }) {
                newWidgets.add(
                    MainPageWidget(
                        order = MainPageWidget.WidgetType.ViewGrids.ordinal,
                        type = MainPageWidget.WidgetType.ViewGrids,
                        isExpanded = true
                    )
                )
            }

            if (repository.getAllElements().any { it.type == FavoriteElementType.Camera }) {
                newWidgets.add(
                    MainPageWidget(
                        order = MainPageWidget.WidgetType.Cameras.ordinal,
                        type = MainPageWidget.WidgetType.Cameras,
                        isExpanded = true
                    )
                )
            }
            logger.logInfo("Widgets created after auth synchronization (count ${newWidgets.size}) from account $login")
            repository.replaceWidgets(newWidgets)
        } else {
            logger.logInfo("Save users main page widgets (count ${widgets.size}) from account $login")
            repository.replaceWidgets(widgets)
        }
    }

    private suspend fun updateLocalMomentsBlocks(userDataDto: UserDataDto, remoteServer: ServerDto) {
        // When the account has no block list, the method returns and the stored blocks stay as
        // they are. The event type is also looked up by plain index, so an unknown value throws.
        val blocks = userDataDto.momentBlocks
            ?.filter { it.serverId == remoteServer.serverStorageId }
            ?.map {
                MomentsBlock(
                    it.name,
                    it.uniqueId,
                    it.order,
                    it.cameraIds ?: emptyList(),
                    it.iconResId,
                    it.eventIds ?: emptyList(),
                    it.eventCategories ?: emptyList(),
                    it.isViewed,
                    EventBaseType.entries[it.type],
                    it.updatingIntervalInHours,
                    it.isEditable
                )
            } ?: return

        logger.logInfo("Save users moments blocks (count ${blocks.size}) from account $login")

        // All blocks are replaced before any moments are written, so each setMoments call targets
        // a block that already exists.
        momentsRepositoryFactory.getMomentsBlocksEditManager(remoteServer.serverStorageId).replaceBlocks(blocks)

        // Moments are matched to blocks by blockId only, not by server. If the moment list exists,
        // a block with no moments gets an empty list. If the list is null, no block's moments are
        // set.
        blocks.forEach { block ->

            userDataDto.moments?.filter { moment ->
                moment.blockId == block.uniqueId
            }?.map {
                MomentEventInfo(
                    it.eventId,
                    it.isViewed,
                    it.cameraId,
                    it.timeStamp,
                    it.blockId
                )
            }?.let {
                momentsRepositoryFactory.getMomentsBlocksUpdateManager(remoteServer.serverStorageId)
                    .setMoments(block.uniqueId, it)
            }
        }
    }

    private suspend fun updateLocalViewGrids(userDataDto: UserDataDto, remoteServer: ServerDto) {
        // A missing grid list leaves this server's local grids untouched.
        if (userDataDto.viewGrids == null) {
            logger.logError("Fail update local viewGrids", "userDataDto.viewGrids == null")
            return
        }

        val remoteViewGrids = userDataDto.viewGrids
            .filter { it.serverId == remoteServer.serverStorageId }
            .map {
                // Every imported grid is marked editable, and each cell carries its grid's id.
                ViewGrid2(
                    id = it.id,
                    name = it.name,
                    cells = it.cells.map { cellDto ->
                        ViewGridCell(
                            viewGridId = it.id,
                            position = cellDto.position,
                            cameraId = cellDto.cameraId
                        )
                    },
                    columnsCount = it.columnsCount,
                    isEditable = true
                )
            }
        logger.logInfo("Save users view grids (count ${remoteViewGrids.size}) from account $login")

        val repository = viewGridsRepositoryFactory.get(remoteServer.serverStorageId)

        // Only editable local grids are removed, so non-editable grids survive. Tree items are not
        // touched here, because the concurrent tree-item job replaces them.
        val localUserViewGridIdsToRemove = repository.get()
            .filter { it.isEditable }
            .mapNotNull { it.id }

        repository.remove(localUserViewGridIdsToRemove, isNeedToUpdateTreeItems = false)
        repository.save(remoteViewGrids)
    }

    private suspend fun updateLocalTreeItems(userDataDto: UserDataDto, remoteServer: ServerDto) {
        // Only this server's grids are used. Where a tree item has the same id as a grid, the
        // grid's name replaces the tree item's name.
        val remoteUserViewGrids = userDataDto.viewGrids
            ?.filter { it.serverId == remoteServer.serverStorageId }
            ?.associateBy { it.id } ?: emptyMap()
        // The grid map above is built even when there are no tree items. In that case the method
        // returns here and the stored tree is left as is.
        if (userDataDto.treeItems == null) {
            logger.logError("Fail update local tree items", "userDataDto.treeItems == null")
            return
        }

        var remoteTreeItems = userDataDto.treeItems
            .filter { it.serverId == remoteServer.serverStorageId }
            .map {
                val gridName = remoteUserViewGrids[it.id]?.name ?: it.name
                TreeItem(
                    id = it.id,
                    parentId = it.parentId,
                    name = gridName,
                    ordinal = it.ordinal,
                    type = TreeItemType.entries[it.type],
                    treeType = TreeType.entries[it.treeType],
                    isEditable = true
                )
            }

        val remoteTreeItemsMap = remoteTreeItems.associateBy { it.id }
        val remoteUserViewGridsMap: Map<String, ViewGridDto?> = remoteUserViewGrids

        // View grids of the account that have no tree item get one in the user view grids folder
        val userViewGridIdsNotInTree: Set<String?> = remoteUserViewGridsMap.keys - remoteTreeItemsMap.keys
        // Ordinals follow the order of the account's grid list. For example, grids g1, g2 and g3
        // with only g2 in the tree add g1 with ordinal 0 and g3 with ordinal 1 under the user
        // grids folder.
        val newTreeItems = userViewGridIdsNotInTree.mapIndexedNotNull { index, key ->
            remoteUserViewGridsMap[key]?.let {
                TreeItem(
                    id = it.id,
                    parentId = "USER_VIEW_GRIDS_FOLDER_ID",
                    name = it.name,
                    ordinal = index,
                    type = TreeItemType.Element,
                    treeType = TreeType.ViewGrids,
                    isEditable = true
                )
            }
        }

        remoteTreeItems = remoteTreeItems.plus(
            newTreeItems
        )
        logger.logInfo("Save users tree items (count ${remoteTreeItems.size}) from account $login")

        val repository = treesRepositoryFactory.get(remoteServer.serverStorageId)

        // Only editable, non-default items of the ViewGrids tree are removed first. Items in other
        // tree types stay, even though the saved list may include items of those types.
        val localUserTreeItemsIdsToRemove = repository.get(TreeType.ViewGrids)
            .filter { it.isEditable && !ViewGridsTreeManager.isDefaultId(it.id) }
            .mapNotNull { it.id }

        repository.remove(localUserTreeItemsIdsToRemove, isNeedToUpdateViewGrids = false)

        repository.save(remoteTreeItems)
    }

    private fun removeInvalidServers(userDataDto: UserDataDto) {
        // Iterates a copy of the server list, so removeServer does not change the list being
        // walked. A null account list would remove every local server, but the only caller returns
        // earlier when that list is null.
        serversRepository.getServers().toList().forEach { server ->
            userDataDto.servers?.firstOrNull { server.uniqueId == it.serverStorageId } ?: run {
                serversRepository.removeServer(server.uniqueId)
            }
        }
    }

    /**
     * @return true if the server was not stored locally and has been added.
     */
    private fun updateLocalServer(remoteServer: ServerDto): Boolean {
        val localServer =
            serversRepository.getServers().firstOrNull { it.uniqueId == remoteServer.serverStorageId }

        var isServerDataChanged = false

        if (localServer == null) {
            val server = remoteServer.toServer()

            // The per-server preference keyed by the server's uniqueId is set to true for newly
            // added servers only.
            sharedPrefRepository.saveValue("pref_server_pass_requested_${server.uniqueId}", true)

            logger.logInfo("Save new server ${server.name} from account $login")

            serversRepository.saveServer(server, updateFlowItems = false)
            isServerDataChanged = true
        } else {
            // Only these seven fields come from the account. Every other field of the local server
            // keeps its current value.
            localServer.apply {
                address = remoteServer.ip
                port = remoteServer.port
                user = remoteServer.login
                useSecureConnection = remoteServer.isSecureConnection
                autoConnectionServer = remoteServer.isAutoConnection
                isActiveDirectory = remoteServer.isActiveDirectory
                name = remoteServer.name
            }

            logger.logInfo("Update server ${localServer.name} from account $login")

            serversRepository.saveServer(localServer, updateFlowItems = false)
        }
        // True only for a newly added server. Updating an existing one returns false even if its
        // fields changed.
        return isServerDataChanged
    }

}
