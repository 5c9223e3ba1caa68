/*
 * Shows the channel tree with word search and opens a fullscreen swipe dialog when a channel is
 * tapped. onCreateView inflates the binding, initializes the tree view before its search controls,
 * and subscribes to server config updates and the system back button. Back handling works in
 * order: it leaves an active search first, then moves one level up the tree, and only at the top
 * exits the app. Depending on whether a search is active, a tapped channel opens fullscreen either
 * as that single channel or as its folder with the tapped camera's index. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.valradex.mobile.TreeView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.models.ChannelsConfigElement
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.databinding.FragmentTreeWithSearchBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.attachToSystemButtonBackPressedEvent
import com.valradex.mobile.gui.fragment.ExitableAppFragment
import com.valradex.mobile.gui.tree.CheckableTreeNodeVm
import com.valradex.mobile.gui.tree.ITreeViewManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ExitableAppFragment::class)
class TreeWithSearchFragment : Hilt_TreeWithSearchFragment(),
    ITreeViewManager {

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    /**
     * Nulled in onDestroyView; the binding getter throws if it is used outside the view's
     * lifetime.
     */
    private var _binding: FragmentTreeWithSearchBinding? = null
    private val binding: FragmentTreeWithSearchBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTreeWithSearchBinding.inflate(inflater, container, false)


        with(binding) {
            toolbar.navigationIcon = null

            // Channel selection and the fullscreen channel selector are both off, so taps reach
            // this fragment only through setShowFullScreenRequested below.
            treeview.init(
                showChannelsSelection = false,
                suit = CheckableTreeNodeVm(null, "", true),
                treeViewManager = this@TreeWithSearchFragment,
                lifecycleOwner = this@TreeWithSearchFragment,
                showFullScreenChannelSelector = false
            )

            treeview.initSearch(
                searchField = searchField,
                toolbarText = toolbarText,
                buttonStartSearch = buttonStartSearch,
                toolbar = toolbar,
                showFullScreenChannelSelector = false
            )

            // The navigation icon is cleared above, so this only acts during a search: it clears
            // the search and does nothing otherwise.
            toolbar.setNavigationOnClickListener {
                //если идет поиск по слову то выйти из него при нажатии на навигейшн
                if (treeview.isSearchInProgress()) {
                    treeview.clearSearch()
                    return@setNavigationOnClickListener
                }
            }

            treeview.setShowFullScreenRequested { clickedChannelsElement ->
                openFullScreen(clickedChannelsElement)
            }
        }

        attachToServerConfigUpdateEvent(serverConfigUpdateManager) {
            // Uses _binding?. so an update arriving after onDestroyView is ignored instead of
            // throwing, and it passes a fresh suit root each time.
            _binding?.treeview?.onServerConfigUpdated(
                suit = CheckableTreeNodeVm(null, "", true)
            )
        }

        attachToSystemButtonBackPressedEvent {
            navigateBackIfCan()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.treeview.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * If navigateUp returns false the tree is already at its top, so the back press falls through
     * to exiting the app.
     */
    private fun navigateBackIfCan() {
        with(binding) {
            //если идет поиск то выйти из него
            if (treeview.isSearchInProgress()) {
                treeview.clearSearch()
                return
            }
            //можно ли перемешаться по дереву наверх
            if (treeview.navigateUp())
                return

            //если по дереву наверх перемещаться неки, то выйти и из приложения
            onBackPressedToExitApp()
        }
    }

    private fun openFullScreen(channelsConfigElement: ChannelsConfigElement) {

        val fm = requireActivity().supportFragmentManager

        // With no active server config, no dialog is opened.
        val serverConfig = connectionServerManager.activeServerConfig() ?: return

        // When tryCreate yields null, nothing is shown.
        FullscreenSwipeDialogFragment
            .tryCreate(fm)
            ?.let { dialog ->

                val args = Bundle()

                //если идет по по слову то показать фуллскрин с одним каналом
                if (binding.treeview.isSearchInProgress()) {
                    // Search results pass only the tapped channel id, with no folder or index.
                    args.putString("CHANNEL_ID_BUNDLE", channelsConfigElement.id)
                }
                //показать фуллскрин с каналами из папки
                else {
                    // Throws if the tapped element has no parent.
                    val folderId = channelsConfigElement.parent!!.id

                    args.putString("FOLDER_ID_BUNDLE", folderId)

                    //список cameras id в этой папке
                    val cameras: List<String> = serverConfig.channelsConfig
                        .filter { it.parent != null && !it.isFolder() && it.parent!!.id == folderId }
                        .map { it.id }

                    //индекс клиекнутой камеры в этом списке
                    val selectedIndex = cameras.indexOf(channelsConfigElement.id)
                    //передать индекс
                    args.putInt("SELECTED_INDEX", selectedIndex)
                }

                dialog.arguments = args
                dialog.show(fm, "FULLSCREEN_DIALOG_TAG")
            }
    }

    /**
     * Left empty; channel selection is turned off in init above.
     */
    override fun onSelectionChanged() {
    }
}
