/*
 * Shows the user's moment blocks on a settings screen where they can be reordered by dragging,
 * switched on or off for the main page, added, edited or removed. Blocks are loaded off the main
 * thread into the shared `blocks` list. Drag swaps change the ordinals of those objects in place,
 * and `onPause` writes the order back through `momentsBlocksEditManager`. Adding and editing both
 * save a temporary block and navigate to channel selection, passing its id and the back and root
 * destination ids. The screen closes itself whenever the active server config has
 * `isUnifiedLogEnabled` false.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.databinding.ArchiveMomentsMainSettingsFragmentBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.initDragAndDrop
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class SettingsMomentsBlocksFragment : Hilt_SettingsMomentsBlocksFragment() {

    /**
     * Argument keys read in `onViewCreated` and written by `addNewBlock` and `editMomentBlock`.
     * Integer ids use -1 when absent.
     */
    companion object {
        const val MOMENT_BLOCK_ID = "MOMENT_BLOCK_ID"
        const val MOMENT_BLOCK_ID_FOR_EDIT = "MOMENT_BLOCK_ID_FOR_EDIT"
        const val BACK_NAVIGATION_ID = "BACK_NAVIGATION_ID"
        const val ROOT_NAVIGATION_ID = "ROOT_NAVIGATION_ID"
        const val CREATING_BLOCK_REQUESTED = "CREATING_BLOCK_REQUESTED"
    }

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var momentsBlocksManager: MomentsBlocksManager

    @Inject
    lateinit var momentsBlocksEditManager: MomentsBlocksEditManager

    @Inject
    lateinit var momentsBlocksWatchManager: MomentsBlocksWatchManager

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    private var _binding: ArchiveMomentsMainSettingsFragmentBinding? = null
    /**
     * Throws `IllegalStateException` outside the window between `onCreateView` and
     * `onDestroyView`, because `_binding` is null there.
     */
    internal val binding get() = checkNotNull(_binding)

    //не даёт открыть редактирование повторно, пока экран снова не станет активным
    private var isEditActive = false

    /**
     * Replaced by each load from `momentsBlocksEditManager`. `swapCells` mutates the ordinals of
     * its elements, and `onPause` persists them. Until the first load it is empty, so
     * `addNewBlock` would then use index 0.
     */
    internal var blocks: List<MomentsBlock> = mutableListOf()

    /**
     * Stays -1 until `onViewCreated` reads it from the arguments. It is only forwarded unchanged
     * to the next screen.
     */
    private var rootNavigationId = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ArchiveMomentsMainSettingsFragmentBinding.inflate(inflater, container, false)

        // The screen starts with the loader shown and the content hidden, with no animation.
        setLoaderVisibility(isLoading = true, animated = false)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed before
        // loading ends. The switch and the list are only set up after `blocks` is filled.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                blocks = momentsBlocksEditManager.getSortedMomentBlocks()
            }

            initMomentsVisibilitySwitch()
            initRecyclerView()
        }

        binding.fabAdd.setOnClickListener {
            googleAnalyticsReporter.reportEvent("moments_add", mapOf("source" to "settings"))
            addNewBlock(popUpDestination = R.id.MomentsBlocksSettingsFragment)
        }

        // Same check as in `onResume`, but run on each server config update event.
        attachToServerConfigUpdateEvent(serverConfigUpdateManager) {
            val serverConfig = serverManager.activeServerConfig() ?: return@attachToServerConfigUpdateEvent
            if (!serverConfig.isUnifiedLogEnabled)
                requireActivity().onBackPressed()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, `rootNavigationId` stays -1 and neither auto-edit nor auto-create
        // happens.
        val bundle = arguments ?: return

        rootNavigationId = bundle.getInt(ROOT_NAVIGATION_ID, -1)
        val backNavigationId = bundle.getInt(BACK_NAVIGATION_ID, -1)

        // Both automatic actions below need a destination to return to, so a missing back id skips
        // them.
        if (backNavigationId == -1)
            return

        val momentBlockIdToEdit = bundle.getString(MOMENT_BLOCK_ID_FOR_EDIT)
        if (momentBlockIdToEdit != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // `observeBlockToEdit` restarts every time the view reaches RESUMED and is
                // cancelled when it drops below that state.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    observeBlockToEdit(
                        destinationForExitEditing = backNavigationId,
                        blockIdToEdit = momentBlockIdToEdit
                    )
                }
            }
        }

        val shouldCreateBlock = bundle.getBoolean(CREATING_BLOCK_REQUESTED, false)
        if (shouldCreateBlock)
            viewLifecycleOwner.lifecycleScope.launch {
                // Loads again here because the load started in `onCreateView` may not have
                // finished. `addNewBlock` needs the real size of `blocks`.
                withContext(Dispatchers.IO) {
                    blocks = momentsBlocksEditManager.getSortedMomentBlocks()
                }
                addNewBlock(popUpDestination = backNavigationId)
            }
    }


    override fun onResume() {
        super.onResume()

        // Lets `editMomentBlock` open the editor again once the user is back on this screen.
        isEditActive = false

        //с задержкой закрываем экран, если на активном сервере выключен единый журнал
        lifecycleScope.launch {
            delay(700)
            // `requireActivity` throws if the fragment is detached by the time the delay ends. The
            // error is logged instead of crashing.
            try {
                val serverConfig =
                    serverManager.activeServerConfig() ?: return@launch
                if (!serverConfig.isUnifiedLogEnabled)
                    requireActivity().onBackPressed()
            } catch (ex: Exception) {
                logger.logError(
                    ex,
                    typeId = "10ffa3d0-5240-4e3e-9d31-22c8cad63b96",
                    message = "fail navigate back"
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Uses the fragment scope, not the view scope, so saving the current ordinals is not
        // cancelled when the view goes away.
        lifecycleScope.launch(Dispatchers.IO) {
            momentsBlocksEditManager.updateMomentBlocksIndexes(blocks)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun addNewBlock(popUpDestination: Int) {
        // With 3 existing blocks, the new block gets index 3 and is named with the localized base
        // name followed by " 4".
        val lastIndex = blocks.size
        val blockName =
            localizationService.getLocalizedString(CoreStrings.newBlockName) + " " + (lastIndex + 1)
        val block = MomentsBlock.createEmpty(
            blockIndex = lastIndex,
            name = blockName
        )
        // Passes null as `initialBlockId`, while `editMomentBlock` passes the id of the block
        // being edited.
        momentsBlocksEditManager.saveTempMomentsBlock(block = block, initialBlockId = null)

        val bundle = Bundle().apply {
            putString(MOMENT_BLOCK_ID, block.uniqueId)
            putBoolean("REMOVE_TEMP_BLOCK_WHEN_POP_BACK", true)
            putInt(BACK_NAVIGATION_ID, popUpDestination)
            putInt(ROOT_NAVIGATION_ID, rootNavigationId)
        }

        findNavController().navigate(
            R.id.MomentsBlocksSettingsFragment_to_SelectingChannelsFragment,
            bundle
        )
    }

    private suspend fun initMomentsVisibilitySwitch() {
        // Suspends for the stored setting. It is called from the loading coroutine in
        // `onCreateView`.
        val currentVisibility = momentsBlocksManager.momentsAreEnabledByUser()
        binding.useOnMainPage.setChecked(currentVisibility)

        // The listener is attached after `setChecked`, so setting the initial state does not
        // trigger a save.
        binding.useOnMainPage.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                saveMomentsVisibility(isChecked)
            }
        }
    }

    private fun initDragAndDrop() {
        binding.recyclerView.initDragAndDrop(
            dragDirs = { ItemTouchHelper.UP or ItemTouchHelper.DOWN },
            applySwap = { from, to -> swapCells(from, to) }
        )
    }

    /**
     * Matches blocks by their ordinal value, not by list position. For example, with ordinals 0, 1
     * and 2, `swapCells(0, 2)` gives those blocks 2, 1 and 0, and the list order itself stays the
     * same.
     */
    internal fun swapCells(idx1: Int, idx2: Int) {
        val firstBlock = blocks.find { it.ordinal == idx1 }
        val secondBlock = blocks.find { it.ordinal == idx2 }

        firstBlock?.ordinal = idx2
        secondBlock?.ordinal = idx1
    }

    private fun initRecyclerView() {
        // Captured before collection starts and passed on as `initialTime`.
        val requestStartTime = LocalDateTime.now()

        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        viewLifecycleOwner.lifecycleScope.launch {
            collectOnStateAction(
                owner = this@SettingsMomentsBlocksFragment,
                state = Lifecycle.State.RESUMED,
                flow = momentsBlocksEditManager.flowBlocks,
                initialTime = requestStartTime
            )
        }

        // Set up after the layout manager, with vertical moves only, each of which calls
        // `swapCells`.
        initDragAndDrop()
    }

    private fun getContextMenuActions(block: MomentsBlock): List<DialogItem> {
        // `listOfNotNull` drops the null left by `takeIf`, so a block that is not editable offers
        // only Remove.
        return listOfNotNull(
            // Пункт редактирования показывается только для редактируемых блоков.
            EditItem(
                icon = CoreIcons.edit,
                text = localizationService.getLocalizedString(CoreStrings.changeSettings)
            ).takeIf { block.isEditable },
            RemoveItem(
                icon = CoreIcons.basket,
                text = localizationService.getLocalizedString(CoreStrings.remove)
            ),
        )
    }

    internal fun openContextMenu(block: MomentsBlock) {
        dialogHelper.showItemListDialog(
            guiContext = requireContext(),
            title = block.name,
            items = getContextMenuActions(block),
            onItemClick = {
                when (it) {
                    is EditItem -> {
                        googleAnalyticsReporter.reportEvent("moments_edit", mapOf("source" to "settings"))
                        editMomentBlock(block, popUpDestination = R.id.MomentsBlocksSettingsFragment)
                    }
                    is RemoveItem -> {
                        // Removal waits for confirmation, then runs on IO in the fragment scope.
                        dialogHelper.showConfirmDialog(
                            guiContext = requireContext(),
                            titleResId = CoreStrings.empty,
                            messageResId = CoreStrings.deleteBlockConfirmation,
                            okCallback = {
                                googleAnalyticsReporter.reportEvent("moments_remove", mapOf("source" to "settings"))
                                lifecycleScope.launch(Dispatchers.IO) {
                                    removeMomentBlock(block)
                                }
                            }
                        )
                    }
                }
            }
        )
    }

    internal fun editMomentBlock(block: MomentsBlock, popUpDestination: Int) {
        // A second tap before `onResume` resets the flag does nothing, so the editor is not opened
        // twice.
        if (isEditActive)
            return
        isEditActive = true

        //редактируется временная копия блока с новым идентификатором
        val newUniqueId = UUID.randomUUID().toString()
        // The copy keeps every other field of the block. The original stays stored under its own
        // id while edits go to the copy.
        val newMomentBlock = block.copy(
            uniqueId = newUniqueId
        )

        momentsBlocksEditManager.saveTempMomentsBlock(
            block = newMomentBlock,
            initialBlockId = block.uniqueId
        )

        val bundle = Bundle().apply {
            putString(MOMENT_BLOCK_ID, newMomentBlock.uniqueId)
            putBoolean("REMOVE_TEMP_BLOCK_WHEN_POP_BACK", true)
            putInt(BACK_NAVIGATION_ID, popUpDestination)
            putInt(ROOT_NAVIGATION_ID, rootNavigationId)
        }

        findNavController().navigate(
            R.id.MomentsBlocksSettingsFragment_to_SelectingChannelsFragment,
            bundle
        )
    }

    internal fun setLoaderVisibility(isLoading: Boolean, animated: Boolean) {
        // A delayed call may come after onDestroyView has cleared the binding.
        val binding = _binding ?: return
        // Animated calls fade between the loader and the container. Otherwise visibility switches
        // at once.
        if (animated) {
            binding.loading.setVisibilityWithAnimation(isLoading)
            binding.container.setVisibilityWithAnimation(!isLoading)
        } else {
            binding.loading.isVisible = isLoading
            binding.container.isVisible = !isLoading
        }
    }

    //пункты контекстного меню блока
    private class EditItem(icon: Int, text: String) : DialogItem(icon, text)
    /**
     * Marker types that `openContextMenu` tells apart with `is` checks.
     */
    private class RemoveItem(icon: Int, text: String) : DialogItem(icon, text)

}
