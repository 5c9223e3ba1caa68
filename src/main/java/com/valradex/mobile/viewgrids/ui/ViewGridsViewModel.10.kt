/*
 * Holds the view-grid tree screen's state: a screen-state flow that starts Hidden, a nullable
 * navigation-header flow, and a Compose snapshot list of tree items. Private helpers turn data
 * looked up through ViewGridsTreeManager and text from LocalizationService into dialog, selection,
 * toolbar and move-button values. Cancelling a create dialog is reported to analytics.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class ViewGridsViewModel(
    private val viewGridsTreeManager: ViewGridsTreeManager,
    private val localizationService: LocalizationService,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) : ViewModel() {

    private val _flowState = MutableStateFlow<ViewGridsViewModelState>(ViewGridsViewModelState.Hidden)
    private val _flowNavigationState = MutableStateFlow<TreeNavigationState?>(null)
    /**
     * Observable snapshot list; updateItemsSelectedState rebuilds every entry and passes the new
     * list to replaceAll on this same instance.
     */
    private val _items: SnapshotStateList<ViewGridTreeItem> = mutableStateListOf()

    /**
     * Returns null when the id is unknown or names an element rather than a folder; otherwise
     * returns the result of getLocalizedTreeItemNameIfNeed. The lookup runs on Dispatchers.IO.
     */
    private suspend fun tryGetFolderName(id: String): String? = withContext(Dispatchers.IO) {
        val item = viewGridsTreeManager.tryGetItem(id) ?: return@withContext null
        if (item.type != TreeItemType.Folder) return@withContext null
        getLocalizedTreeItemNameIfNeed(item)
    }

    /**
     * Both branches assign all four vals, so the when must cover every TreeItemType for this to
     * compile. Only the title, placeholder, confirm action and analytics tag differ; the button
     * text is always the localized ok string.
     */
    private fun getCreateItemDialogState(itemType: TreeItemType): ViewGridsDialogState.EditItemDialog {
        val title: String
        val placeholder: String
        val action: (String) -> Unit
        val onCancel: () -> Unit
        when (itemType) {
            TreeItemType.Folder -> {
                title = localizationService.getLocalizedString(CoreStrings.createFolderDialogTitle)
                placeholder = localizationService.getLocalizedString(CoreStrings.newFolder)
                // The dialog calls this with the entered name, which is wrapped in a Create for
                // this type and passed to makeAction.
                action = { makeAction(Create(it, TreeItemType.Folder)) }
                // Cancelling only sends an analytics event; its type is "folder" here and
                // "viewgrids" for elements.
                onCancel = {
                    googleAnalyticsReporter.reportEvent(
                        "views_cancel_name_input",
                        mapOf("type" to "folder")
                    )
                }
            }

            TreeItemType.Element -> {
                title = localizationService.getLocalizedString(CoreStrings.createViewGridDialogTitle)
                placeholder = localizationService.getLocalizedString(CoreStrings.newViewGrid)
                action = { makeAction(Create(it, TreeItemType.Element)) }
                onCancel = {
                    googleAnalyticsReporter.reportEvent(
                        "views_cancel_name_input",
                        mapOf("type" to "viewgrids")
                    )
                }
            }
        }

        return ViewGridsDialogState.EditItemDialog(
            title,
            placeholder,
            localizationService.getLocalizedString(CoreStrings.ok),
            action,
            onCancel,
        )
    }

    private fun setSelectedState(selectedViewGridIds: Set<String>) {
        _flowState.value = getSelectedState(selectedViewGridIds)
    }

    private fun getSelectedState(selectedViewGridIds: Set<String>): ViewGridsViewModelState.Selecting {
        // With an empty set the Selecting state gets true as its second argument. With ids
        // {"a","b"}, the text is the localized selected string followed by ": 2".
        val isActive = selectedViewGridIds.isNotEmpty()
        val selectedCount = selectedViewGridIds.size
        val selectText = localizationService.getLocalizedString(CoreStrings.selected) + ": " + selectedCount
        return ViewGridsViewModelState.Selecting(
            selectedViewGridIds,
            !isActive,
            selectText,
        )
    }

    private suspend fun updateItemsSelectedState(
        selectedViewGridIds: Set<String>,
        disabledViewGridsIds: Set<String>,
    ) {
        // Folders get a state computed from both the selected and disabled ids; elements use only
        // the selected ids.
        val newItems: List<ViewGridTreeItem> = _items.map { item ->
            when (item) {
                is Folder -> item.copy(
                    selectedState = getFolderItemSelectedState(
                        item.id,
                        selectedViewGridIds,
                        disabledViewGridsIds
                    ),
                )

                is Item -> item.copy(
                    selectedState = getViewGridItemSelectedState(item.id, selectedViewGridIds),
                )
            }
        }

        _items.replaceAll(newItems)
    }

    private fun getToolbarSubtitleResId(editorType: ViewGridEditorType): Int =
        when (editorType) {
            is ViewGridEditorType.Creation -> CoreStrings.creatingView
            is ViewGridEditorType.Editing -> CoreStrings.editingView
        }

    /**
     * Reloads one level of the given folder, then rebuilds the header from that folder's name with
     * null as its second value.
     */
    private suspend fun resetToRootAfterSearch(currentFolderId: String) {
        viewGridsTreeManager.requestOneLevelItems(currentFolderId)

        val parentName = tryGetFolderName(currentFolderId)
        // Navigation state is cleared when the folder cannot be resolved
        _flowNavigationState.value = parentName?.let { TreeNavigationState(it, null) }
    }

    /**
     * The result always contains the given ids; folders also add the ids of all their descendant
     * folders. Moving folder A with subfolders B and C gives {A, B, C}. Unknown or element ids add
     * nothing, and the set drops duplicates.
     */
    private suspend fun buildDisabledFolderIds(itemIds: List<String>): Set<String> {
        val set = itemIds.toMutableSet()

        itemIds.forEach { id ->
            val item = viewGridsTreeManager.tryGetItem(id)
            if (item?.type == TreeItemType.Folder) {
                val allChild = viewGridsTreeManager
                    .getAllChild(id, TreeItemType.Folder)
                set.addAll(allChild.map { it.id })
            }
        }

        return set
    }

    private suspend fun buildMovingButtonText(itemIds: List<String>): String {
        val movingStr = localizationService.getLocalizedString(CoreStrings.moving)

        // One id gives the moving text, a space and the item's name; an unknown id gives an empty
        // name. Any other count, including zero, gives the count, a non-breaking space and the
        // plural form for that count, such as 3 ids giving moving, "3", NBSP and the form for 3.
        return if (itemIds.size == 1) {
            val item = viewGridsTreeManager.tryGetItem(itemIds.first())
            val name = item?.name.orEmpty()
            "$movingStr $name"
        } else {
            val objectsStr = localizationService.getLocalizedQuantityString(
                CoreStrings.objects,
                itemIds.size,
            )
            "$movingStr ${itemIds.size}\u00A0$objectsStr"
        }
    }
}
