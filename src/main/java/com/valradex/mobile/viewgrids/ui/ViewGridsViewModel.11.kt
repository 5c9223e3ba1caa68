/*
 * Keeps the view-grid screen state, the dialog state and a search flag as state flows, and handles
 * the Moving state. Each moved item appears as a bottom-sheet row under a path title. Tapping a
 * row drops that item from the moved ids and from the editing selection. If that empties the set,
 * the dialog closes and moving ends; otherwise the button text, the disabled folders and the
 * dialog are rebuilt off the main thread. Helpers reorder or replace snapshot lists and hide
 * disabled items during a search while moving.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ViewGridsViewModel @Inject constructor(
    private val viewGridsTreeManager: ViewGridsTreeManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) : ViewModel() {

    /**
     * Starts as Loading; only the Moving variant is read and copied here.
     */
    private val _flowState = MutableStateFlow<ViewGridsViewModelState>(ViewGridsViewModelState.Loading)
    private val _flowDialogState = MutableStateFlow<ViewGridsDialogState>(ViewGridsDialogState.NoDialog)
    /**
     * The search flag, read together with the Moving state to decide whether disabled items are
     * hidden.
     */
    private val _flowSearchState = MutableStateFlow(false)
    /**
     * When this is Editing, its selectedIds lose each item the user removes from the moved dialog.
     */
    private var configurationMode: TreeConfigurationMode = TreeConfigurationMode.Default

    private suspend fun buildMovedItemsDialogState(itemIds: List<String>): ViewGridsDialogState.SelectedViewGrids {
        // The path title is taken from the first moved item only
        val title = itemIds.firstOrNull()?.let { buildMovingPathTitle(it) } ?: AnnotatedString("")
        // Ids that tryGetItem cannot resolve are dropped. false sorts before true, so grids come
        // before folders, then by lowercase name: folder "A", grid "b" and grid "C" give b, C, A.
        val items = itemIds
            .mapNotNull { viewGridsTreeManager.tryGetItem(it) }
            .sortedWith(compareBy({ it.type == TreeItemType.Folder }, { it.name.lowercase() }))
            .map { treeItem ->
                val icon = if (treeItem.type == TreeItemType.Folder) {
                    CoreIcons.folderHollow
                } else {
                    CoreIcons.viewGridMenuItem
                }
                // Each row's click removes that item from the moved set.
                BottomSheet.ListItem(treeItem.name, icon, onClick = { onItemRemovedFromMoved(treeItem.id) })
            }
        return ViewGridsDialogState.SelectedViewGrids(title, items)
    }

    // Builds "Folder / Subfolder / Parent" with the last segment in semi-bold, skipping the root folder
    private suspend fun buildMovingPathTitle(itemId: String): AnnotatedString {
        val item = viewGridsTreeManager.tryGetItem(itemId) ?: return AnnotatedString("")
        // A blank parent id gives an empty title.
        val parentId = item.parentId.takeIf { it.isNotBlank() } ?: return AnnotatedString("")
        val parent = viewGridsTreeManager.tryGetItem(parentId) ?: return AnnotatedString("")
        val path = viewGridsTreeManager.getAllAncestors(parentId).toMutableList()
        path.add(0, parent)
        // After reversing, the parent is the last entry.
        path.reverse()
        // The root folder is left out, so if the parent is the root, the segment before it becomes
        // the bold one.
        val names = path
            .filter { it.id != ROOT_FOLDER_ID }
            .map { getLocalizedTreeItemNameIfNeed(it) }
        return buildAnnotatedString {
            // For example, names [Projects, Q1] give "Projects / Q1" with only Q1 semi-bold.
            names.forEachIndexed { index, name ->
                if (index > 0) {
                    append(" / ")
                }
                if (index == names.lastIndex) {
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(name)
                    }
                } else {
                    append(name)
                }
            }
        }
    }

    private fun onItemRemovedFromMoved(itemId: String) {
        // Does nothing unless the screen is in the Moving state.
        val state = _flowState.value as? ViewGridsViewModelState.Moving ?: return
        val newItemIds = state.itemIds - itemId
        (configurationMode as? TreeConfigurationMode.Editing)?.let { editing ->
            configurationMode = editing.copy(editing.selectedIds - itemId)
        }
        googleAnalyticsReporter.reportEvent("views_remove_view_from_dialog", mapOf("action" to "move"))
        // Removing the last item closes the dialog and ends moving with false.
        if (newItemIds.isEmpty()) {
            _flowDialogState.value = ViewGridsDialogState.NoDialog
            onMovingItemsCompleted(false)
            return
        }
        // Runs on Dispatchers.Default because the dialog builder suspends on tree lookups; the
        // state is updated before the dialog.
        viewModelScope.launch(Dispatchers.Default) {
            val buttonText = buildMovingButtonText(newItemIds)
            val disabledFolderIds = buildDisabledFolderIds(newItemIds)
            _flowState.value = state.copy(
                itemIds = newItemIds,
                disabledFolderId = disabledFolderIds,
                buttonText = buttonText,
            )
            _flowDialogState.value = buildMovedItemsDialogState(newItemIds)
            treeNavigator?.currentFolder?.id?.let { viewGridsTreeManager.requestOneLevelItems(it) }
        }
    }

    /**
     * Shifts the elements between from and to by one place: from 1 to 3 on [a, b, c, d] gives [a,
     * c, d, b]. Out-of-range indices are ignored without error.
     */
    private fun <T> SnapshotStateList<T>.move(from: Int, to: Int) {
        if (from == to) return
        if (from !in indices || to !in indices) return
        // Inside one mutable snapshot, so observers see the whole reorder as one change.
        Snapshot.withMutableSnapshot {
            val movedElement = get(from)
            when {
                from < to -> for (i in from..<to) {
                    set(i, get(i + 1))
                }

                // This is the same as to < from.
                to + 1 <= from -> for (i in from downTo to + 1) {
                    set(i, get(i - 1))
                }
            }
            set(to, movedElement)
        }
    }

    private suspend fun <T> SnapshotStateList<T>.replaceAll(newContent: List<T>): Boolean {
        // Mutates the list on the main thread; it is left untouched when its contents already
        // equal newContent, and the result is always true.
        return withContext(Dispatchers.Main.immediate) {
            if (this@replaceAll != newContent) {
                clear()
                addAll(newContent)
            }
            true
        }
    }

    // While moving with search active, only items that can be chosen are shown
    private fun <T : ViewGridTreeItem> List<T>.filterEnabledItemsIfNeeded(): List<T> {
        // Filtering needs both the Moving state and an active search.
        return if (_flowState.value is ViewGridsViewModelState.Moving && _flowSearchState.value) {
            filter { it.isEnabled }
        } else {
            this
        }
    }

    companion object {
        /**
         * Left out of the moving path title.
         */
        private const val ROOT_FOLDER_ID = "ROOT_VIEW_GRIDS_FOLDER_ID"
    }

    enum class EducationType {
        LongTap, DragAndDrop
    }

    private enum class NavigatorType {
        Main, Additional
    }
}
