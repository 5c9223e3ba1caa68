/*
 * Base fragment for screens where the user picks channels from a checkable tree and then moves on
 * with a Next button. onCreateView inflates the binding and shows the loading view, then
 * onViewCreated runs the subclass's init and cross-fades to the main content. Subclasses build the
 * tree through initFolderItem, which makes the first folder the root and hangs later folders under
 * their parents. Whenever the selection changes or the server config is replaced, the fragment
 * recomputes button states. A config update rebuilds the tree, passing the previously checked ids
 * to the subclass. A bottom sheet lists the checked cameras and lets the user uncheck them one at
 * a time.
 */
package com.valradex.mobile.gui.tree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.ChannelsConfigElement
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.gui.R
import com.valradex.mobile.core.gui.databinding.FragmentViewEditorSelectingCamerasBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.attachToSystemButtonBackPressedEvent
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.ext.suspendedCrossFadeTo
import com.valradex.mobile.gui.fragment.BaseFragment
import com.valradex.mobile.gui.resources.CoreStrings
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseSelectingChannelsFragment : BaseFragment(),
    ITreeViewManager {

    /**
     * Assigned in onCreateView; binding throws until then, so every use must come after view
     * creation.
     */
    private var _binding: FragmentViewEditorSelectingCamerasBinding? = null

    val binding get() = _binding!!

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var serverManager: ServerManager

    private var selectedChannelsDialog: BottomSheetDialog? = null

    abstract fun init()

    abstract fun initNextButtonIcon()

    abstract fun initContextMenu()

    abstract fun initToolbarHeader()

    abstract fun onSystemBackButtonPressedInternal()

    abstract fun goNext()

    abstract fun reportShowSelectedItemsEvent()

    abstract fun reportEventSelectedItemRemoved()

    abstract suspend fun onServerConfigUpdatedInternal(
        prevSelectedItems: List<String>,
        serverConfig: ServerConfig,
    )

    /**
     * Stays null until a subclass sets it, either directly or through the first initFolderItem
     * call. It is cleared during a config rebuild; setButtonsStates and getAllSelectedChannels
     * return early while it is null.
     */
    var rootVm: CheckableTreeNodeVm? = null
        protected set
        get() {
            return field
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // lifecycleScope runs on Dispatchers.Main.immediate, so init starts at once and the
        // cross-fade to content happens only after init, including any suspension, has finished.
        lifecycleScope.launch {
            init()

            binding.loading.suspendedCrossFadeTo(binding.mainContent)
        }

        initNextButtonIcon()

        binding.buttonNext.setOnClickListener { goNext() }

        binding.buttonSelectedCameras.setClickToOpenDialogListener {
            reportShowSelectedItemsEvent()

            showSelectedCameras()
        }
        binding.treeRecyclerView.initSearch(
            binding.searchField,
            binding.toolbarText,
            binding.buttonStartSearch,
            binding.toolbar,
            true
        )

        initContextMenu()

        initToolbarHeader()

        binding.toolbar.setNavigationOnClickListener { navigateBack() }

        // Each server config change triggers a full tree rebuild through onServerConfigUpdated.
        attachToServerConfigUpdateEvent(serverConfigUpdateManager) { onServerConfigUpdated() }

        attachToSystemButtonBackPressedEvent {
            navigateBack()
        }

    }

    override fun onSelectionChanged() {
        setButtonsStates()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentViewEditorSelectingCamerasBinding.inflate(inflater, container, false)

        binding.loading.visibility = View.VISIBLE
        binding.mainContent.visibility = View.GONE

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.treeRecyclerView.onResume()
    }

    /**
     * Back presses are consumed in order: an active search is cleared first, then the tree tries
     * to go up one level, and only when neither applies does the subclass handle the press.
     */
    private fun navigateBack() {
        if (binding.treeRecyclerView.isSearchInProgress) {
            binding.treeRecyclerView.clearSearch()
        } else {
            val handled = binding.treeRecyclerView.navigateUp()

            if (!handled) {
                onSystemBackButtonPressedInternal()
            }
        }
    }

    /**
     * For example, three checked items enable both buttons, set the label to the localized
     * "selected" text plus ": 3", and give Next alpha 1. With nothing checked, both buttons are
     * disabled and Next is dimmed to 0.3.
     */
    fun setButtonsStates() {
        val rootVm = rootVm ?: return

        val selectedItems = rootVm.getAllCheckedList()

        val anyItemSelected = selectedItems.size > 0

        binding.buttonNext.isEnabled = anyItemSelected
        binding.buttonSelectedCameras.isEnabled = anyItemSelected

        binding.buttonSelectedCameras.text =
            requireContext().getString(CoreStrings.selected) + ": " + selectedItems.size

        if (binding.buttonNext.isEnabled) {
            binding.buttonNext.alpha = 1f
        } else {
            binding.buttonNext.alpha = 0.3f
        }
    }

    /**
     * The order matters here: the checked ids are read before rootVm is cleared, so the subclass
     * can restore them in the rebuilt tree.
     */
    private fun onServerConfigUpdated() {
        lifecycleScope.launch {
            binding.mainContent.suspendedCrossFadeTo(binding.loading)

            val rootVm = rootVm

            val prevSelectedItems = rootVm?.getAllCheckedList() ?: ArrayList()

            // Without an active config the coroutine stops here, leaving the old rootVm in place.
            val serverConfig = serverManager.activeServerConfig() ?: return@launch

            // The tree is rebuilt by the subclass, which sets a new root
            this@BaseSelectingChannelsFragment.rootVm = null

            onServerConfigUpdatedInternal(
                prevSelectedItems = prevSelectedItems,
                serverConfig = serverConfig,
            )

            // The subclass is expected to have assigned a new root during
            // onServerConfigUpdatedInternal.
            val newRootVm = this@BaseSelectingChannelsFragment.rootVm

            // If no new root was set, the loading view stays up, and setButtonsStates below
            // returns early because rootVm is null.
            if (newRootVm != null) {
                binding.treeRecyclerView.onServerConfigUpdated(newRootVm)

                binding.loading.suspendedCrossFadeTo(binding.mainContent)

                // The checked ids are resolved against the new config, so ids that no longer exist
                // drop out of the recycler's checked set.
                binding.treeRecyclerView.setCheckedChannels(getAllSelectedChannels())
            }

            // The bottom sheet may list cameras from the old config, so it is closed.
            selectedChannelsDialog?.dismiss()

            setButtonsStates()
        }
    }

    /**
     * Each checked id is matched by a linear search over serverConfig.channels, and unmatched ids
     * are skipped. For example, checked ["a", "x"] with only "a" in the config gives [camera a],
     * in checked-list order. The method returns a new list, which the bottom sheet adapter
     * mutates.
     */
    private fun getAllSelectedChannels(): MutableList<Camera> {
        val rootVm = rootVm ?: return ArrayList()

        val checkedItems = rootVm.getAllCheckedList()

        if (checkedItems.isEmpty()) {
            return ArrayList()
        }

        val serverConfig = serverManager.activeServerConfig() ?: return ArrayList()

        val resultList = ArrayList<Camera>()

        for (id in checkedItems) {
            val camera = serverConfig.channels.firstOrNull { it.id == id }

            if (camera != null) {
                resultList.add(camera)
            }
        }

        return resultList
    }

    private fun showSelectedCameras() {
        val selectedCameras = getAllSelectedChannels()

        // The view is inflated without a parent because setContentView attaches it to the dialog
        // below.
        val view = layoutInflater.inflate(R.layout.selected_items_layout, null)
        view.findViewById<TextView>(R.id.header).text =
            requireContext().getString(CoreStrings.selectedCameras)

        val selectedCamerasRecyclerView =
            view.findViewById<RecyclerView>(R.id.selected_views)

        val recyclerViewLayoutManager = object : LinearLayoutManager(getContext(),
            RecyclerView.VERTICAL, false) {
        }

        // A new dialog is created on every open and kept in the field so that a config update can
        // dismiss it.
        selectedChannelsDialog = dialogHelper.getCustomizedBottomDialog(requireContext())

        selectedChannelsDialog!!.behavior.apply {
            isDraggable = false
        }

        val adapter = SelectedChannelAdapter(requireContext(), selectedCameras)

        selectedCamerasRecyclerView.adapter = adapter
        selectedCamerasRecyclerView.layoutManager = recyclerViewLayoutManager

        // Removing an entry updates the dialog list and also unchecks the channel in the tree.
        // Once the last entry is removed, the sheet closes itself.
        adapter.onRemoveButtonClick = { camera ->
            reportEventSelectedItemRemoved()

            adapter.selectedCameras.remove(camera)

            adapter.notifyDataSetChanged()

            binding.treeRecyclerView.uncheckChannel(camera.id)

            if (adapter.selectedCameras.size == 0) {
                selectedChannelsDialog?.dismiss()
            }
        }

        selectedChannelsDialog?.setContentView(view)

        selectedChannelsDialog?.show()
    }

    /**
     * The first call, made while rootVm is null, turns the folder into the root without attaching
     * a selection callback. Every later call looks up the parent by id among the nodes added so
     * far and appends the new node to the parent's children.
     */
    protected fun initFolderItem(
        folder: ChannelsConfigElement,
        treeNodeVms: MutableList<CheckableTreeNodeVm>,
    ) {
        val rootVm = rootVm

        if (rootVm != null) {
            // Parents must be added to treeNodeVms before their children. A missing parent or a
            // null folder.parent makes the !! calls throw.
            val parentVm = treeNodeVms.firstOrNull { folder.parent!!.id == it.id }

            val folderVm = CheckableTreeNodeVm(parentVm, folder.id, isFolder = true)
            parentVm!!.children.add(folderVm)
            treeNodeVms.add(folderVm)

            folderVm.onSelectedItemsCountChanged = {
                setButtonsStates()
            }
        } else {
            val rootFolderVm = CheckableTreeNodeVm(null, folder.id, isFolder = true)
            treeNodeVms.add(rootFolderVm)
            this.rootVm = rootFolderVm
        }
    }
}
