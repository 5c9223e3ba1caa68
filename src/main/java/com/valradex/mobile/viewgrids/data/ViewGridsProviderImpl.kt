/*
 * Fetches view-grid profiles from the server and flattens their folder tree into lists of folders
 * and view grids, each tagged with its parent folder Id. loadViewGrids picks a request by type,
 * sends it on the IO dispatcher and passes any response to convertToInternal, which walks the tree
 * with an explicit stack. A missing response or any caught exception, cancellation included,
 * yields null.
 */
package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.network.domain.ServerRequest
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.http.ResponseType
import com.valradex.mobile.network.domain.http.system.GetProfilesRequest
import com.valradex.mobile.network.domain.rest.FolderDto
import com.valradex.mobile.network.domain.rest.GridProfilesRequest
import com.valradex.mobile.network.domain.rest.GridProfilesResponse
import com.valradex.mobile.network.domain.rest.GridProfilesTreeRequest
import com.valradex.mobile.network.domain.rest.ProfileDto
import com.valradex.mobile.viewgrids.domain.ViewGridsProvider
import com.valradex.mobile.viewgrids.domain.ViewGridsRequestType
import com.valradex.mobile.viewgrids.domain.dto.ViewGridsTreeConfig
import com.valradex.mobile.viewgrids.domain.dto.ViewGridsTreeConfigItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Stack
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ViewGridsProviderImpl @Inject constructor(
    private val logger: Logger,
    private val serverRequester: ServerRequester
) : ViewGridsProvider {

    override suspend fun loadViewGrids(
        requestType: ViewGridsRequestType
    ): ViewGridsTreeConfig? = withContext(Dispatchers.IO) {

        try {
            // All three request types are decoded as GridProfilesResponse, so the conversion is
            // the same for each.
            val request: ServerRequest = when (requestType) {
                ViewGridsRequestType.List -> GridProfilesRequest()
                ViewGridsRequestType.Tree -> GridProfilesTreeRequest()
                ViewGridsRequestType.Legacy -> GetProfilesRequest(true, ResponseType.Json)
            }
            val response = serverRequester.send<GridProfilesResponse>(request)
                ?: return@withContext null

            return@withContext convertToInternal(response)
        } catch (ce: CancellationException) {
            // do nothing
        } catch (ex: Exception) {
            // Cancellation is swallowed above without logging. Every other exception is logged
            // here and falls through to the null at the end.
            logger.logError(ex, "f9c8cb78-04f4-4360-8673-7e9b05e478de", "fail load viewGrids")
        }

        null
    }

    private fun convertToInternal(
        response: GridProfilesResponse
    ): ViewGridsTreeConfig {

        // Sets keep insertion order and drop items that compare equal, so the returned lists
        // follow the traversal order.
        val allViewGrids = mutableSetOf<ViewGridsTreeConfigItem.ViewGrid>()
        val allFolders = mutableSetOf<ViewGridsTreeConfigItem.Folder>()

        // обход дерева из сети в глубину

        val stack = Stack<FolderDto>()
        // The response's top-level folders and profiles are wrapped in one root FolderDto so they
        // go through the same loop, with that wrapper's Id as their parent.
        stack.add(FolderDto(Folders = response.Folders, Profiles = response.Profiles))
        while (stack.isNotEmpty()) {
            val currentFolder = stack.pop()

            // Each folder is recorded when its parent is popped, not when it is popped itself. For
            // a root holding folders A and B, both are added with the root's Id as parent, and
            // then B is popped before A because the stack is last-in first-out.
            allFolders += convertFoldersToViewGridFolders(currentFolder.Folders, currentFolder.Id)
            allViewGrids += convertProfilesToViewGrids(currentFolder.Profiles, currentFolder.Id)

            stack.addAll(currentFolder.Folders)
        }

        return ViewGridsTreeConfig(allFolders.toList(), allViewGrids.toList())
    }

    private fun convertFoldersToViewGridFolders(
        folders: List<FolderDto>,
        parentId: String
    ) = folders.map {
        ViewGridsTreeConfigItem.Folder(it.Id, parentId, it.Name)
    }

    private fun convertProfilesToViewGrids(
        profiles: List<ProfileDto>,
        parentId: String
    ) = profiles.map {
        ViewGridsTreeConfigItem.ViewGrid(
            it.Id,
            parentId,
            it.Name,
            it.Cells.map { cellDto ->
                ViewGridsTreeConfigItem.Cell(
                    cellDto.Position,
                    cellDto.CameraId
                )
            }
        )
    }
}
