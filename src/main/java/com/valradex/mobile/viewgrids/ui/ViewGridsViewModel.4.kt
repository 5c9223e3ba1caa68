/*
 * Handles user edits to a tree of view grids: reordering items, finishing a move, finishing
 * editing, and confirming or cancelling selection. Reorders change the local _items list at once,
 * and the new ordinal is saved through ViewGridsTreeManager on the IO dispatcher. Most requests
 * first check configurationMode or _flowState, and return without doing anything if the check
 * fails. Results reach the UI through separate dialog, action and education flows.
 * requestCompleteEditing acts only after initEditingState has set both the Editing mode and the
 * Editing state.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeAction
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.viewgrids.domain.ViewGridsPreferencesRepository
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewGridsViewModel(
    private val viewGridsPreferencesRepository: ViewGridsPreferencesRepository,
    private val viewGridsTreeManager: ViewGridsTreeManager,
    private val localizationService: LocalizationService,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) : ViewModel() {

    enum class EducationType {
        LongTap, DragAndDrop,
    }

    /**
     * Moves the item in the local list first, then saves the item with the ordinal of the item
     * that held targetIndex before the move. Example: with [A,B,C], moving A to index 2 reads C's
     * id, and A is saved with C's ordinal. A missing item, a bad index or no current folder ends
     * the call before analytics.
     */
    fun reorderItems(itemToMove: ViewGridTreeItem, targetIndex: Int) {
        val indexToMove = _items.indexOf(itemToMove)

        if (indexToMove < 0 || targetIndex < 0 || targetIndex >= _items.size) return

        val levelCode = getTreeNavigator()
            ?.currentFolder
            ?.id
            ?: return

        // Read before the move, because the move changes which item sits at targetIndex.
        val targetItemId = _items[targetIndex].id

        googleAnalyticsReporter.reportEvent("views_swap")

        _items.move(indexToMove, targetIndex)

        viewModelScope.launch(Dispatchers.IO) {
            // If the target item is not found, the local order still changes, but nothing is
            // saved.
            val targetItem = viewGridsTreeManager.tryGetItem(targetItemId) ?: return@launch

            viewGridsTreeManager.updateOrdinal(
                itemId = itemToMove.id,
                orderNumber = targetItem.ordinal,
                levelCode = levelCode,
                isEditing = _flowState.value is ViewGridsViewModelState.Editing,
            )
        }
    }

    /**
     * Acts only in the Moving state. A move counts only if isMoved is true and the current folder
     * differs from the starting folder. Otherwise completion is reported as not moved, and the
     * tree manager is not called.
     */
    fun requestCompleteMovingItems(ids: List<String>, isMoved: Boolean) {
        val movingState = _flowState.value as? ViewGridsViewModelState.Moving ?: return

        val isDifferentFolder = isMoved
                && movingState.initialFolderId != getTreeNavigator()?.currentFolder?.id

        if (isDifferentFolder) {
            viewModelScope.launch(Dispatchers.IO) {
                completeMovingItems(ids, viewGridsTreeManager)
            }
        } else {
            onMovingItemsCompleted(false)
        }
    }

    /**
     * Without a backup, editing ends at once. With a backup, a dialog appears first, and its text
     * depends on shouldRestore. Confirming the dialog ends editing with the same shouldRestore.
     */
    fun requestCompleteEditing(shouldRestore: Boolean) {
        if (configurationMode !is TreeConfigurationMode.Editing) return

        if (_flowState.value !is ViewGridsViewModelState.Editing) return

        viewModelScope.launch {
            val hasBackup = viewGridsTreeManager.hasBackup()
            if (!hasBackup) {
                onEditingCompleted(shouldRestore)
                return@launch
            }

            _flowDialogState.value = ViewGridsDialogState.ConfirmDialog(
                text = localizationService.getLocalizedString(
                    if (shouldRestore) {
                        CoreStrings.cancelViewGridsTreeEditing
                    } else {
                        CoreStrings.confirmViewGridsTreeEditing
                    }
                ),
                confirmText = localizationService.getLocalizedString(CoreStrings.ok),
                confirmCallback = {
                    onEditingCompleted(shouldRestore)
                },
            )
        }
    }

    fun requestConfirmSelection() {
        val selectingConfig = configurationMode as? TreeConfigurationMode.Selecting ?: return

        viewModelScope.launch {
            // Takes a list copy of the selected ids at the time of the request.
            val action = TreeAction.ConfirmSelection(selectingConfig.selectedIds.toList())
            _flowActions.emit(action)
        }
    }

    fun requestCancelSelection() {
        if (configurationMode !is TreeConfigurationMode.Selecting) return

        viewModelScope.launch {
            _flowActions.emit(TreeAction.CancelSelection)
        }
    }

    /**
     * Without a current folder id, nothing happens, and no analytics event is sent. The mode is
     * set before the flow state so that both checks in requestCompleteEditing pass.
     */
    fun initEditingState(wasOpenFromContextMenu: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val requestId = getTreeNavigator()?.currentFolder?.id ?: return@launch

            val source = if (wasOpenFromContextMenu) {
                "menu"
            } else {
                "tap"
            }

            googleAnalyticsReporter.reportEvent(
                event = "views_open_change_mode",
                params = mapOf("source" to source),
            )

            configurationMode = TreeConfigurationMode.Editing(emptySet())

            _flowState.value = ViewGridsViewModelState.Editing

            viewGridsTreeManager.requestOneLevelItems(requestId)

            val wasDragAndDropEducationShown = viewGridsPreferencesRepository.getWasDragAndDropEducationShown()

            // The drag-and-drop hint appears only if it has not been shown before and no other
            // hint is showing at the moment.
            if (!wasDragAndDropEducationShown && _flowEducationState.value == null) {
                _flowEducationState.value = EducationType.DragAndDrop
            }
        }
    }
}
