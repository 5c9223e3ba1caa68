/*
 * Drives a view-grid browser screen by holding two independent state flows, one for the screen
 * mode and one for the dialog or bottom sheet shown over it. Editing callbacks only act while the
 * screen is in ViewGridEditing with an editor type. They work on a temporary grid fetched from the
 * tree manager, then return to Viewing and re-request the current folder's items so the list
 * refreshes. Menus are built as BottomSheet item lists whose click handlers report an analytics
 * event and then replace the dialog state.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewGridsViewModel(
    private val viewGridsTreeManager: ViewGridsTreeManager,
    private val localizationService: LocalizationService,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) : ViewModel() {

    /**
     * Starts as Viewing(false), so mode change stays unavailable until a save or cancel reads the
     * current folder's isEditable flag.
     */
    private val _flowState = MutableStateFlow<ViewGridsViewModelState>(ViewGridsViewModelState.Viewing(false))

    private val _flowDialogState = MutableStateFlow<ViewGridsDialogState>(ViewGridsDialogState.NoDialog)

    /**
     * Needs editing state, an editor type and a current folder; otherwise it returns with no
     * change. Writes the chosen cameras and column count to the temporary grid, then calls
     * restoreBackup, whereas the cancel path calls clearBackup.
     */
    fun onCameraPositionsSaved(columnsCount: Int, cameraIds: List<String>) {
        val viewGridEditing = (_flowState.value as? ViewGridsViewModelState.ViewGridEditing) ?: return
        val editorType = viewGridEditing.editorType ?: return

        val currentFolder = treeNavigator?.currentFolder ?: return

        viewModelScope.launch {
            val grid = viewGridsTreeManager.tryGetTempViewGrid(editorType.viewGridId)
            // A missing temporary grid falls back to the full cancel path, which still leaves
            // editing and refreshes the folder.
            if (grid == null) {
                onCameraSelectingCanceled()
                return@launch
            }

            viewGridsTreeManager.updateTempViewGrid(grid.id, cameraIds, columnsCount)
            viewGridsTreeManager.restoreBackup()
            val currentFolderItem = viewGridsTreeManager.tryGetItem(currentFolder.id)
            // If the folder item can't be found, isModeChangeAvailable becomes false.
            _flowState.value = ViewGridsViewModelState.Viewing(isModeChangeAvailable = currentFolderItem?.isEditable ?: false)

            viewGridsTreeManager.requestOneLevelItems(currentFolder.id)
        }
    }

    /**
     * Leaves editing without saving: reports the exit event, switches to Viewing, then clears the
     * backup and reloads the folder's items.
     */
    fun onCameraSelectingCanceled() {
        val currentFolder = treeNavigator?.currentFolder ?: return

        viewModelScope.launch {
            googleAnalyticsReporter.reportEvent("view_editor_exit")
            val currentFolderItem = viewGridsTreeManager.tryGetItem(currentFolder.id)
            _flowState.value = ViewGridsViewModelState.Viewing(isModeChangeAvailable = currentFolderItem?.isEditable ?: false)

            viewGridsTreeManager.clearBackup()
            viewGridsTreeManager.requestOneLevelItems(currentFolder.id)
        }
    }

    /**
     * Steps back from camera positioning to camera selection for the same temporary grid; the
     * subtitle is worked out before launching, from the editor type.
     */
    fun onCameraPositioningCanceled() {
        val viewGridEditing = (_flowState.value as? ViewGridsViewModelState.ViewGridEditing) ?: return
        val editorType = viewGridEditing.editorType ?: return
        val toolbarSubtitleResId = getToolbarSubtitleResId(editorType)

        viewModelScope.launch {
            // With no temporary grid the state is left unchanged.
            val grid = viewGridsTreeManager.tryGetTempViewGrid(editorType.viewGridId) ?: return@launch

            // Return to camera selection for the temporary grid on the main thread
            withContext(Dispatchers.Main) {
                _flowState.value = ViewGridsViewModelState.CameraSelecting(
                    viewGrid = grid,
                    toolbarSubtitleResId = toolbarSubtitleResId,
                )
            }
        }
    }

    /**
     * The analytics event is reported even when treeNavigator is null and no navigation happens.
     */
    fun goBack() {
        treeNavigator?.goBack()
        googleAnalyticsReporter.reportEvent(
            "views_navigate",
            mapOf("action" to "up")
        )
    }

    fun goToRoot() {
        treeNavigator?.goToRoot()
        googleAnalyticsReporter.reportEvent(
            "views_navigate",
            mapOf("action" to "home")
        )
    }

    fun closeDialogs() {
        _flowDialogState.value = ViewGridsDialogState.NoDialog
    }

    /**
     * Offers two entries, new folder then new view grid. Picking one swaps the bottom sheet for
     * the create dialog of that item type.
     */
    fun showAddNewItemMenu() {
        val menuListItems = mutableListOf<BottomSheet.ListItem>()
        menuListItems.add(BottomSheet.ListItem(
            name = localizationService.getLocalizedString(CoreStrings.newFolder),
            icon = CoreIcons.folderHollow,
            onClick = {
                googleAnalyticsReporter.reportEvent("views_create_new_folder")
                _flowDialogState.value = getCreateItemDialogState(TreeItemType.Folder)
            },
        ))

        menuListItems.add(BottomSheet.ListItem(
            name = localizationService.getLocalizedString(CoreStrings.newViewGrid),
            icon = CoreIcons.viewGridMenuItem,
            onClick = {
                googleAnalyticsReporter.reportEvent("views_create_new")
                _flowDialogState.value = getCreateItemDialogState(TreeItemType.Element)
            },
        ))

        _flowDialogState.value = ViewGridsDialogState.BottomSheetMenu(
            title = localizationService.getLocalizedString(CoreStrings.create),
            items = menuListItems,
        )
    }

    /**
     * Looks the item up on the IO dispatcher and shows nothing if it is missing. Entries keep this
     * order: edit, rename, move, copy, remove. Edit and copy appear only for Element items, so an
     * Element gets five entries and any other type gets three.
     */
    fun showItemMenu(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val item = viewGridsTreeManager.tryGetItem(id) ?: return@launch
            val menuListItems = mutableListOf<BottomSheet.ListItem>()

            if (item.type == TreeItemType.Element) {
                menuListItems.add(getEditViewGridMenuItem(item))
            }

            menuListItems.add(getRenameMenuListItem(item))

            menuListItems.add(getMoveItemMenuListItem(item))

            if (item.type == TreeItemType.Element) {
                menuListItems.add(getCopyMenuListItem(item))
            }

            menuListItems.add(getRemoveMenuListItem(item))

            // The sheet is titled with the item's own name rather than a localized string.
            _flowDialogState.value = ViewGridsDialogState.BottomSheetMenu(
                title = item.name,
                items = menuListItems,
            )
        }
    }
}
