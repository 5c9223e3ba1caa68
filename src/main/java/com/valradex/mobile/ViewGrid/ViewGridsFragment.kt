/*
 * Shows the view grids from connectionServerManager in a RecyclerView and changes its behaviour by
 * mode. In Normal mode a grid can be opened, renamed, edited, deleted or marked as a favorite. In
 * Ordering mode the editable grids are dragged into a new order, and the order is saved after each
 * move. In Selecting mode grids are picked to add to the main page. onCreateView reads the mode
 * from the arguments and wires the toolbar, server-config and back callbacks; onViewCreated then
 * builds the adapter, touch helper and buttons. updateAdapterItems rebuilds the rows whenever
 * headers, mode, server config or stored grids change, and every handler reads the shared mode
 * field first.
 */
package com.valradex.mobile.ViewGrid

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.R
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.Storage.CurrentAppViewGridsRepositoryImpl
import com.valradex.mobile.core.common.favorites.FavoriteElementType
import com.valradex.mobile.core.common.favorites.FavoritesProvider
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.ViewGrid
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.databinding.FragmentViewsBinding
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageRepository
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.attachToSystemButtonBackPressedEvent
import com.valradex.mobile.gui.ext.clearAdapterDecorations
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.resources.CoreStyles

import dagger.hilt.android.AndroidEntryPoint

import java.util.Collections

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

@AndroidEntryPoint(Fragment::class)
class ViewGridsFragment : Hilt_ViewGridsFragment() {
    /**
     * Created in onViewCreated; onResume and onServerConfigUpdated check isInitialized because
     * they can be reached before that.
     */
    private lateinit var adapter: ViewGridsMiniPreviewsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set in onCreateView; reading binding before then throws a NullPointerException because of
     * the !! in the getter.
     */
    private var _binding: FragmentViewsBinding? = null
    private val binding get() = _binding!!
    /**
     * Starts as Normal and may be replaced from MODE_BUNDLE in onCreateView; afterwards
     * setEditOrdersMode only toggles between Normal and Ordering, so Selecting can only come from
     * the arguments.
     */
    private var mode = ViewGridsMode.Normal

    /**
     * Every call in this fragment keys stored grids by the active server's uniqueId.
     */
    @Inject
    lateinit var currentAppViewGridsRepository: CurrentAppViewGridsRepositoryImpl

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var mainPageRepository: MainPageRepository

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var favoritesProvider: FavoritesProvider

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var viewGridsMiniPreviewsAdapterFactory: ViewGridsMiniPreviewsAdapterFactory

    /**
     * Refreshes the screen when it becomes visible again, for example after returning from the
     * editor, and returns early until onViewCreated has built the adapter. onServerConfigUpdated
     * calls it directly to reuse the same refresh.
     */
    override fun onResume() {
        super.onResume()
        if (!::adapter.isInitialized) {
            return
        }
        setContextMenuVisibility()
        binding.viewgridsRecyclerView.requestLayout()
        updateAdapterItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty and gets its rows from updateAdapterItems; it takes the current
        // mode, which onCreateView has already read from the arguments.
        adapter = viewGridsMiniPreviewsAdapterFactory.create(
            coroutineScope = lifecycleScope,
            elements = mutableListOf(),
            mode = mode,
            itemsListener = object : ViewGridsItemsListener {
                override fun onItemClick(viewGrid: ViewGrid) {
                    // Outside Normal mode taps do nothing here; selection changes come back
                    // through onSelectedItemsCountChanged and reordering goes through the touch
                    // helper.
                    if (mode != ViewGridsMode.Normal) return
                    goToViewGridWatching(viewGrid)
                }

                override fun onMenuOpeningRequested(viewGrid: ViewGrid) {
                    if (mode != ViewGridsMode.Normal) return
                    openViewGridMenu(viewGrid)
                }

                override fun onIsFavoriteChanged(viewGrid: ViewGrid, newValue: Boolean) {
                    if (mode != ViewGridsMode.Normal) return
                    // Favorite state is keyed by the grid id, so the grid must have a non-null id
                    // here.
                    favoritesProvider.changeFavoriteState(
                        id = viewGrid.id!!,
                        newValue,
                        FavoriteElementType.ViewGrid
                    )
                    googleAnalyticsReporter
                        .reportEvent("views_change_favorite_state${if (newValue) "added" else "removed"}")
                    // The toast is the localized word for a view followed by either the
                    // added-to-main or the removed-from-main phrase.
                    dialogHelper.showToast(
                        localizationService.getLocalizedString(CoreStrings.view) + " " +
                                localizationService.getLocalizedString(
                                    if (newValue) CoreStrings.addedToMain
                                    else CoreStrings.removedFromMain
                                ),
                        requireContext()
                    )
                }

                override fun onHeaderExpandedStateChanged() {
                    // Expanding or collapsing a header changes which grids updateAdapterItems
                    // includes, so the whole row list is rebuilt.
                    updateAdapterItems()
                }

                override fun onSelectedItemsCountChanged(count: Int) {
                    // Only Selecting mode shows a selection counter, so counts reported in other
                    // modes are ignored.
                    if (mode != ViewGridsMode.Selecting) return
                    setButtonsStates(count)
                }
            }
        )

        // Stops the list from passing its scroll on to a parent scrolling container.
        binding.viewgridsRecyclerView.setNestedScrollingEnabled(false)
        updateAdapterItems()

        // Normal mode offers the floating create button. Every other mode shows the inline create
        // item and the add button, hides the context menu, and starts the counter at 0 until
        // initSelectedAndDisabledItems sets the real values.
        if (mode == ViewGridsMode.Normal) {
            binding.itemCreateView.visibility = View.GONE
            binding.fbCreateNew.visibility = View.VISIBLE
            binding.buttonOpenSelected.visibility = View.GONE
            binding.buttonAddToMain.visibility = View.GONE
        } else {
            binding.itemCreateView.visibility = View.VISIBLE
            binding.itemContextMenu.visibility = View.GONE
            binding.fbCreateNew.visibility = View.GONE
            binding.buttonOpenSelected.text = "${requireContext().getString(CoreStrings.selected)}: 0"
            binding.buttonAddToMain.visibility = View.VISIBLE
            initSelectedAndDisabledItems()
        }
        // Tells RecyclerView that item changes do not change the list's own size, so it can skip a
        // full relayout on updates.
        binding.viewgridsRecyclerView.setHasFixedSize(true)
        binding.viewgridsRecyclerView.adapter = adapter
        binding.viewgridsRecyclerView.clearAdapterDecorations()
        // The offset is 5 dp converted to pixels; on a screen density of 2.0 that gives 10 px.
        ViewGridsFragmentOffsetDecoration(
            (5 * resources.displayMetrics.density).toInt()
        ).also {
            binding.viewgridsRecyclerView.addItemDecoration(it)
        }
        // Vertical drag and drop, enabled only while reordering the user's view grids
        val viewgridsRecyclerView = binding.viewgridsRecyclerView
        // Only UP and DOWN drags are allowed and the swipe flags are zero; getMovementFlags
        // returns the same flags for every row.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            // Remembers the row that was last picked up so clearSelection can shrink it back after
            // the drop.
            private var lastDraggedHolder: RecyclerView.ViewHolder? = null

            // Runs when the interaction with a row ends, so the lifted row always returns to
            // normal scale.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                clearSelection()
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

            // A non-null holder means a drag has started, and the row grows by 0.1 on each axis
            // over 300 ms. A null holder means the drag has ended, and the last row animates back
            // to scale 1.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (viewHolder != null) {
                    lastDraggedHolder = viewHolder
                    viewHolder.itemView.animate().setDuration(300L).scaleXBy(0.1f).scaleYBy(0.1f).start()
                } else {
                    clearSelection()
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false refuses any move between rows of different view types, such as a
                // header and a grid.
                if (viewHolder.itemViewType != target.itemViewType) return false
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                // The on-screen move and the swap in the adapter's backing list are made together
                // so that positions shown and stored stay aligned.
                viewgridsRecyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
                Collections.swap(this@ViewGridsFragment.adapter.getItems(), fromPosition, toPosition)
                googleAnalyticsReporter.reportEvent("views_swar")
                // The full order is saved after every single move, and only when there is an
                // active server; without one the rows move on screen but nothing is stored.
                val server = connectionServerManager.activeServer()
                server?.let {
                    val viewGrids = this@ViewGridsFragment.adapter.getItems().map { el -> el.element }.toMutableList()
                    currentAppViewGridsRepository.saveViewGrids(viewGrids, it.uniqueId)
                }
                return true
            }

            // Read each time a long press starts, so changing mode turns dragging on or off at
            // once, and it is on only in Ordering mode.
            override fun isLongPressDragEnabled(): Boolean = mode == ViewGridsMode.Ordering

            private fun clearSelection() {
                lastDraggedHolder?.itemView?.animate()?.setDuration(300L)?.scaleX(1.0f)?.scaleY(1.0f)?.start()
            }

            // A row must be dragged across a target's full size before onMove fires, so small
            // movements do not swap rows.
            override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float = 1.0f

            // Never reached, because the swipe flags passed above are zero.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(viewgridsRecyclerView)
        layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {}
        binding.viewgridsRecyclerView.layoutManager = layoutManager
        // In Selecting mode this button adds the selected grids, and in Ordering mode it leaves
        // Ordering; Normal mode keeps it hidden.
        binding.buttonAddToMain.setOnClickListener {
            if (mode == ViewGridsMode.Selecting) {
                addSelectedViewGridsToMainPage()
            } else if (mode == ViewGridsMode.Ordering) {
                setEditOrdersMode(false)
            }
        }
        binding.itemCreateView.setOnClickListener {
            addNewViewGrid()
        }
        binding.fbCreateNew.setOnClickListener {
            addNewViewGrid()
        }
        binding.buttonOpenSelected.setClickToOpenDialogListener {
            showSelectedViewGrids()
        }
        binding.itemContextMenu.setOnClickListener {
            openContextMenu()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment framework attaches the
        // binding.root returned below.
        _binding = FragmentViewsBinding.inflate(inflater, container, false)
        // MODE_BUNDLE holds a ViewGridsMode name. valueOf throws if the string matches no
        // constant, and a present key with a null value throws at !!.
        arguments?.let { fragmentArguments ->
            if (fragmentArguments.containsKey(MODE_BUNDLE)) {
                mode = ViewGridsMode.valueOf(fragmentArguments.getString(MODE_BUNDLE)!!)
            }
        }

        // Normal mode has no back arrow. In other modes the arrow logs a cancel and pops back to
        // the screen that opened this one.
        if (mode == ViewGridsMode.Normal) {
            binding.toolbar.navigationIcon = null
        } else {
            binding.toolbarText.text = requireContext().getString(R.string.select_views)
            binding.toolbar.setNavigationOnClickListener {
                googleAnalyticsReporter.reportEvent("mainpage_cancel_views_adding")
                this.findNavController().popBackStack()
            }
        }

        // Registered before the adapter exists, which is why onServerConfigUpdated checks
        // isInitialized first.
        attachToServerConfigUpdateEvent(serverConfigUpdateManager) {
            onServerConfigUpdated()
        }

        attachToSystemButtonBackPressedEvent(
            fragment = this
        ) {
            // In Normal mode system back calls onBackPressedToExitApp; in other modes it pops the
            // back stack, like the toolbar arrow.
            if (mode == ViewGridsMode.Normal) onBackPressedToExitApp()
            else this.findNavController().popBackStack()
        }

        return binding.root
    }

    /**
     * Called with false when the host hides this fragment's page, so Ordering never stays on while
     * the page is out of view.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {
            if (mode == ViewGridsMode.Ordering) setEditOrdersMode(false)
        }
    }

    /**
     * The order of these steps matters. The current selection is saved to lastSelectedItems first,
     * and onResume then rebuilds the rows from the new configuration, which drops saved ids that
     * have no row. initSelectedAndDisabledItems last merges the remaining ids back and clears the
     * list.
     */
    private fun onServerConfigUpdated() {
        if (!::adapter.isInitialized) return
        if (mode == ViewGridsMode.Selecting) buildLastSelectedViewsList()
        onResume()
        if (mode == ViewGridsMode.Selecting) initSelectedAndDisabledItems()
    }

    /**
     * Ordering mode gets only editable grids, with server names and no headers. Other modes get a
     * users header, the editable grids if that section is expanded, a servers header, then the
     * non-editable grids if that section is expanded.
     */
    private fun updateAdapterItems() {
        if (mode == ViewGridsMode.Ordering) {
            // In Ordering mode both counts are 0 because the list has no header rows.
            adapter.setItems(
                connectionServerManager
                    .getAllViewGrids()
                    .filter { vg -> vg.isEditable!! }
                    .map { grid ->
                        ViewGridElement(
                            element = grid,
                            type = ViewGridElementType.ViewGrid,
                            isElementFavorite = favoritesProvider.isFavorite(grid.id!!),
                            showServerName = true
                        )
                    }
                    .toMutableList(),
                serversHeaderIndex = 0,
                usersVgsCount = 0
            )
        } else {
            val viewGrids = connectionServerManager.getAllViewGrids()
            val elements = mutableListOf<ViewGridElement>()
            viewGrids.forEach { grid ->
                if ((grid.isEditable!! && adapter.getAreUsersHeaderExpanded()) ||
                    (!grid.isEditable!! && adapter.getAreServersHeaderExpanded())
                ) {
                    elements.add(
                        ViewGridElement(
                            element = grid,
                            type = ViewGridElementType.ViewGrid,
                            isElementFavorite = favoritesProvider
                                .isFavorite(grid.id!!),
                            showServerName = false
                        )
                    )
                }
            }
            // sortBy puts editable grids first, since false sorts before true, and it is stable,
            // so each group keeps its original order: [S1, U1, S2, U2] becomes [U1, U2, S1, S2].
            if (elements.size > 1)
                elements.sortBy { grid -> !grid.element.isEditable!! }
            // Index of the first non-editable grid, or the list size if there is none. For [U1,
            // U2, S1, S2] it is 2, and with both sections collapsed it is 0.
            val usersVgsCount = elements.indexOfFirst { !it.element.isEditable!! }.let { if (it != -1) it else elements.size }
            elements.add(
                0,
                ViewGridElement(
                    element = ViewGrid(),
                    type = ViewGridElementType.UsersHeader,
                    isElementFavorite = false,
                    showServerName = false
                )
            )
            // The +1 allows for the users header inserted at 0. In the example the rows become
            // UsersHeader, U1, U2, ServersHeader, S1, S2, with the servers header at index 3.
            elements.add(
                usersVgsCount + 1,
                ViewGridElement(
                    element = ViewGrid(),
                    type = ViewGridElementType.ServersHeader,
                    isElementFavorite = false,
                    showServerName = false
                )
            )
            // Both counts are taken over every grid, whether or not its section is expanded.
            // serversHeaderIndex gets the number of non-editable grids and usersVgsCount the
            // number of editable ones.
            adapter.setItems(
                items = elements,
                serversHeaderIndex = viewGrids
                    .filter { !it.isEditable!! }.size,
                usersVgsCount = viewGrids
                    .filter { it.isEditable!! }.size
            )
            // Removes from lastSelectedItems every id that has no row in the new list, using the
            // iterator's remove so the list can be changed during the loop. Ids of grids in a
            // collapsed section are dropped too, because those grids have no row.
            with(lastSelectedItems.iterator()) {
                val items = adapter.getItems()
                while (hasNext()) {
                    val selectedTemplateId = next()
                    var isContains = false
                    items.forEach { item ->
                        if (item.element.id == selectedTemplateId) {
                            isContains = true
                        }
                    }
                    if (!isContains) remove()
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The dialog offers a single item, and its callback switches to Ordering whichever item is
     * reported.
     */
    private fun openContextMenu() {
        val itemList = listOf(
            DialogItem(
                CoreIcons.drag,
                localizationService.getLocalizedString(CoreStrings.editViewGridsOrder)
            )
        )
        dialogHelper.showItemListDialog(
            context = requireContext(),
            title = localizationService.getLocalizedString(CoreStrings.viewGrids),
            itemList
        ) {
            googleAnalyticsReporter.reportEvent("views_go_to_order_change")
            setEditOrdersMode(true)
        }
    }

    private fun setContextMenuVisibility() {
        // Visible only in Normal mode with at least two editable grid rows, since one grid cannot
        // be reordered. The count covers current rows only, so grids in a collapsed users section
        // are not counted.
        binding.itemContextMenu.visibility =
            if (mode == ViewGridsMode.Normal && adapter.getItems().count {
                    it.type == ViewGridElementType.ViewGrid && it.element.isEditable!!
                } > 1
            ) View.VISIBLE else View.GONE
    }

    /**
     * True switches to Ordering and false to Normal. mode must change before
     * setContextMenuVisibility, adapter.setMode and updateAdapterItems, because all three read it.
     */
    private fun setEditOrdersMode(isOrdersMode: Boolean) {
        mode = if (isOrdersMode) ViewGridsMode.Ordering else ViewGridsMode.Normal
        setContextMenuVisibility()
        binding.editModeText.text =
            if (isOrdersMode) localizationService
                .getLocalizedString(R.string.edit_users_views) else ""
        adapter.setMode(mode)
        // In Ordering mode buttonAddToMain becomes the way out, and its click handler calls
        // setEditOrdersMode(false).
        binding.buttonAddToMain.visibility = if (isOrdersMode) View.VISIBLE else View.GONE
        binding.fbCreateNew.visibility = if (isOrdersMode) View.GONE else View.VISIBLE
        updateAdapterItems()
    }

    /**
     * The three item subclasses exist only so the callback can tell the choices apart with is
     * checks; their icons and texts do not decide the action.
     */
    private fun openViewGridMenu(vg: ViewGrid) {
        val itemList = listOf(
            ViewGridRenameItem(
                iconResId = R.drawable.icon_rename,
                text = localizationService.getLocalizedString(R.string.rename),
            ),
            ViewGridEditItem(
                iconResId = CoreIcons.edit,
                text = localizationService.getLocalizedString(CoreStrings.edit),
            ),
            ViewGridRemoveItem(
                iconResId = CoreIcons.basket,
                text = localizationService.getLocalizedString(CoreStrings.remove),
            ),
        )

        dialogHelper.showItemListDialog(
            context = requireContext(),
            title = vg.name.toString(),
            itemList
        ) {
            if (it is ViewGridRenameItem) {
                googleAnalyticsReporter.reportEvent("views_dots_rename_view")
                openNameDialog(vg)
            } else if (it is ViewGridEditItem) {
                goToViewGridEditing(vg)
            } else if (it is ViewGridRemoveItem) {
                deleteViewGrid(vg)
            }
        }
    }

    /**
     * The grid is passed to the editor as JSON from ViewGrid.serializer() under
     * EDITED_JSON_PROFILE_BUNDLE, and TabbedFragment's destination id is passed under
     * SAVE_NAVIGATION_ID_BUNDLE.
     */
    private fun goToViewGridEditing(vg: ViewGrid) {
        googleAnalyticsReporter.reportEvent("views_dots_open_editor")
        val bundle = Bundle()
        bundle.putString(
            "EDITED_JSON_PROFILE_BUNDLE", Json.encodeToString(ViewGrid.serializer(), vg)
        )
        bundle.putInt("SAVE_NAVIGATION_ID_BUNDLE", R.id.TabbedFragment)
        this.findNavController().navigate(
            R.id.TabbedFragment_to_ViewEditorSelectingChannelsFragment, bundle
        )
    }


    /**
     * A null viewGrid means a new grid is being named, and a non-null one means that grid is
     * renamed in place.
     */
    private fun openNameDialog(viewGrid: ViewGrid?) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(
            requireContext(), CoreStyles.appCompatAlertDialogStyle
        )
        // For a new grid the default name is the new-view string plus one more than the number of
        // grids stored for the active server. With 3 stored grids the suffix is 4, and with no
        // active server it is 1.
        val defaultViewName = if (viewGrid != null) {
            viewGrid.name!!
        } else {
            "${requireContext().getString(R.string.new_view)} ${
                (connectionServerManager.activeServer()
                    ?.let { currentAppViewGridsRepository.getViewGrids(it.uniqueId) }?.size
                    ?: 0) + 1
            }"
        }
        alertDialogBuilder.setTitle(
            requireContext().getString(
                if (viewGrid != null) R.string.rename_header
                else R.string.new_view
            )
        )
        val view = layoutInflater.inflate(R.layout.view_name_input, null)
        // The layout's root must be a TextInputLayout, or this cast throws.
        val viewNameInput = view as TextInputLayout
        val inputEditText = viewNameInput.editText
        inputEditText!!.setText(defaultViewName)
        viewNameInput.setEndIconOnClickListener { inputEditText.setText("") }
        val p = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The margins are 25 dp on the sides and 10 dp above and below; at density 3.0 that is 75
        // px and 30 px.
        val margin = (25 * resources.displayMetrics.density).toInt()
        val marginVertical = (10 * resources.displayMetrics.density).toInt()
        p.setMargins(margin, marginVertical, margin, marginVertical)
        alertDialogBuilder.setView(
            RelativeLayout(context).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                addView(viewNameInput, p)
            }
        )
        alertDialogBuilder.setPositiveButton(
            requireContext().getString(CoreStrings.ok)
        ) { _, _ ->
            if (viewGrid != null) {
                // Renaming needs an active server; without one the dialog closes and the name is
                // left unchanged. Otherwise the grid object itself is changed, saved and the rows
                // redrawn.
                val server = connectionServerManager.activeServer()
                if (server == null) return@setPositiveButton
                viewGrid.name = inputEditText.text.toString()
                currentAppViewGridsRepository.saveViewGrid(
                    viewGrid, server.uniqueId
                )
                adapter.notifyDataSetChanged() // update recyclerview
            } else {
                // Normal mode opens the editor from the tab host. Other modes open channel
                // selection from this screen, first saving the current selection so it can be
                // restored on return.
                if (mode == ViewGridsMode.Normal) {
                    googleAnalyticsReporter.reportEvent("views_create_new")
                    val bundle = Bundle()
                    bundle.putInt(
                        "SAVE_NAVIGATION_ID_BUNDLE", R.id.TabbedFragment
                    )
                    bundle.putString("VIEW_NAME", inputEditText.text.toString())
                    this.findNavController().navigate(
                        R.id.TabbedFragment_to_ViewEditorSelectingChannelsFragment, bundle
                    )
                } else {
                    buildLastSelectedViewsList()
                    googleAnalyticsReporter
                        .reportEvent("mainpage_views_adding_create_new")
                    val bundle = Bundle()
                    bundle.putInt(
                        "SAVE_NAVIGATION_ID_BUNDLE", R.id.ViewGridsFragment
                    )
                    bundle.putString("VIEW_NAME", inputEditText.text.toString())
                    this.findNavController().navigate(
                        R.id.ViewGridsFragment_to_SelectingChannelsFragment, bundle
                    )
                }
            }
        }
        alertDialogBuilder.setNegativeButton(
            requireContext().getString(
                CoreStrings.cancel
            )
        ) { _, _ ->
            googleAnalyticsReporter.reportEvent("view_editor_cancel_name_input")
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setOnShowListener { // if name is empty, doesn't allow to create it
            val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // The initial state comes from the prefilled name, because the TextWatcher below only
            // reacts to later edits.
            positiveButton.isEnabled =
                defaultViewName.isNotEmpty()
            if (positiveButton.isEnabled) positiveButton.alpha = 1f
            else positiveButton.alpha = 0.3f
        }
        // Added after setText above, so the prefilled name does not trigger it; from then on the
        // button follows each edit and is dimmed to 30% while the field is empty.
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.isEnabled = !s.isNullOrEmpty()
                if (positiveButton.isEnabled) positiveButton.alpha = 1f
                else positiveButton.alpha = 0.3f
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        alertDialog.show()
    }

    /**
     * Marker type matched with is in openViewGridMenu, as are the two classes below.
     */
    private class ViewGridRenameItem(iconResId: Int, text: String) : DialogItem(iconResId, text)

    private class ViewGridEditItem(iconResId: Int, text: String) : DialogItem(iconResId, text)

    private class ViewGridRemoveItem(iconResId: Int, text: String) : DialogItem(iconResId, text)

    private fun deleteViewGrid(viewGrid: ViewGrid) {
        /**
         * Read before the dialog opens, so the main-page warning line and the later clearing of
         * the favorite both use the state from that moment.
         */
        val isFavorite = favoritesProvider.isFavorite(viewGrid.id!!)
        val dialogText = (requireContext().getString(R.string.remove_profile)
                + " " + viewGrid.name + "?"
                + if (isFavorite) "\n" + requireContext().getString(
            R.string.view_is_on_main_page) else "")
        /**
         * Removal needs an active server. The grid is removed, the rows and menu are refreshed,
         * and a favorite grid is then also taken off the main page.
         */
        dialogHelper.showConfirmDialog(
            context = requireContext(),
            text = dialogText,
            onConfirm = {
                val server = connectionServerManager.activeServer() ?: return@showConfirmDialog
                googleAnalyticsReporter.reportEvent("views_dots_remove_view")
                currentAppViewGridsRepository.removeViewGrid(
                    viewGrid, server.uniqueId
                )
                updateAdapterItems()
                setContextMenuVisibility()
                if (isFavorite) {
                    favoritesProvider.changeFavoriteState(
                        viewGrid.id!!, false,
                        FavoriteElementType.ViewGrid
                    )
                }
            }
        )
    }

    /**
     * Lists the selected grids that are not already favorites in a bottom sheet that cannot be
     * dragged; if there are none, nothing opens.
     */
    private fun showSelectedViewGrids() {
        googleAnalyticsReporter.reportEvent("mainpage_views_adding_show_selected")

        val selectedViewGrids = getSelectedViewGrids()
        if (selectedViewGrids.isEmpty()) return

        val sheetDialog = dialogHelper.getCustomizedBottomDialog(requireContext())
        sheetDialog.behavior.isDraggable = false

        val contentView = layoutInflater.inflate(
            com.eo.mobile.R.layout.selected_items_layout, null
        )

        val recyclerView = contentView.findViewById<RecyclerView>(com.eo.mobile.R.id.selected_views)
        recyclerView.layoutManager = object : LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        ) {}

        val adapter = SelectedViewGridsAdapter(
            requireContext(),
            selectedViewGrids
        ).also {
            // Removing an entry deselects it in this screen's adapter. The sheet closes when no
            // selectable grid remains, and the counter and buttons follow the new count.
            it.setOnItemRemovingRequested { viewGrid ->
                googleAnalyticsReporter.reportEvent("mainpage_views_adding_remove_selected")

                this@ViewGridsFragment.adapter.getSelectedItemsIds()
                    .remove(viewGrid.id!!)
                this@ViewGridsFragment.adapter.notifyDataSetChanged()

                val newSelected = getSelectedViewGrids().size
                if (newSelected == 0) sheetDialog.dismiss()

                setButtonsStates(newSelected)
            }
        }
        recyclerView.adapter = adapter

        sheetDialog.setContentView(contentView)
        sheetDialog.show()
    }

    /**
     * Favorites are skipped because initSelectedAndDisabledItems selects them ahead of time. Every
     * other selected id must match a grid in the current configuration, or first throws
     * NoSuchElementException.
     */
    private fun getSelectedViewGrids(): List<ViewGrid> = mutableListOf<ViewGrid>().apply {
        val viewGrids = connectionServerManager.getAllViewGrids()

        adapter.getSelectedItemsIds().forEach { vgId ->
            if(favoritesProvider.isFavorite(vgId)) return@forEach

            add(viewGrids.first { viewGrid -> viewGrid.id == vgId })
        }
    }

    private fun addNewViewGrid() {
        openNameDialog(null)
    }

    /**
     * Passes the selected non-favorite ids to insertElementsAtStart on an IO thread, with
     * positions numbered from 0 in selection order, so ids [a, b] get positions 0 and 1.
     * Navigation must run on the main thread, hence the withContext before popBackStack.
     */
    private fun addSelectedViewGridsToMainPage() {
        val progressDialog = dialogHelper.showLoadingIndicator(
            fragment = this,
            title = ""
        )

        lifecycleScope.launch(Dispatchers.IO) {
            mainPageRepository.insertElementsAtStart(
                adapter.getSelectedItemsIds()
                    .filterNot { vgId -> favoritesProvider.isFavorite(vgId) }
                    .mapIndexed { index, vgId ->
                        MainPageElement(
                            id = vgId,
                            type = FavoriteElementType.ViewGrid,
                            position = index
                        )
                    },
                FavoriteElementType.ViewGrid
            )
            googleAnalyticsReporter.reportEvent("mainpage_done_views_adding_")

            progressDialog.dismiss()

            withContext(Dispatchers.Main) {
                this@ViewGridsFragment.findNavController().popBackStack()
            }
        }
    }

    // при открытии экрана список добавляемых видоверстки пуст,
    // добавляем в него видоверстки, которые есть на главном экране
    private fun initSelectedAndDisabledItems() {
        // Every favorite goes into both the selected set and the disabled set, so it appears
        // already chosen on opening.
        adapter.getSelectedItemsIds().clear()
        favoritesProvider.getAllFavorites().forEach { vgId ->
            adapter.getSelectedItemsIds().add(vgId)
            adapter.getDisabledItemsIds().add(vgId)
        }
        adapter.notifyDataSetChanged()

        // Counts only the restored ids that are not disabled. With favorites {a} and saved [b, c],
        // both b and c are added, the count is 2 and the button reads selected: 2.
        var enabledCount = 0
        // если переключаемся с одной серверной конфигурации на другую,
        // то дополняем список выбранных видоверсток, старым списком выбранных
        lastSelectedItems.forEach { vgId ->
            if (!adapter.getSelectedItemsIds().contains(vgId)) {
                adapter.getSelectedItemsIds().add(vgId)
                if (!adapter.getDisabledItemsIds().contains(vgId)) enabledCount++
            }
        }

        if (enabledCount > 0) {
            setButtonEnabledState()
            adapter.notifyDataSetChanged()
            binding.buttonOpenSelected.text =
                "${requireContext().getString(CoreStrings.selected)}: $enabledCount"
        } else {
            // With nothing restored the counter reads 0 even though favorites are selected,
            // because the count only covers grids that can still be added.
            setButtonDisabledState()
            binding.buttonOpenSelected.text =
                "${requireContext().getString(CoreStrings.selected)}: 0"
        }

        // Cleared after the merge, so a saved selection is restored only once.
        lastSelectedItems.clear()
    }

    /**
     * Any count above zero enables both buttons, and zero disables them; the counter text always
     * shows the number passed in.
     */
    private fun setButtonsStates(newSelectedItemsCount: Int) {
        if (newSelectedItemsCount > 0) setButtonEnabledState()
        else setButtonDisabledState()
        binding.buttonOpenSelected.text =
            "${requireContext().getString(CoreStrings.selected)}: $newSelectedItemsCount"
    }

    /**
     * Only the add button is dimmed, to 30% alpha; the open-selected button is just disabled.
     */
    private fun setButtonDisabledState() {
        binding.buttonOpenSelected.isEnabled = false
        binding.buttonAddToMain.isEnabled = false
        binding.buttonAddToMain.alpha = 0.3f
    }

    private fun setButtonEnabledState() {
        binding.buttonOpenSelected.isEnabled = true
        binding.buttonAddToMain.isEnabled = true
        binding.buttonAddToMain.alpha = 1.0f
    }

    /**
     * Replaces the shared list with the selected ids minus favorites. Favorites need no saving,
     * because initSelectedAndDisabledItems selects them again from favoritesProvider.
     */
    private fun buildLastSelectedViewsList() {
        lastSelectedItems.clear()
        lastSelectedItems = adapter.getSelectedItemsIds().filterNot {
            vgId -> favoritesProvider.isFavorite(vgId)
        }.toMutableList()
    }

    private fun goToViewGridWatching(viewGrid: ViewGrid) {
        // Navigates only while the current destination is TabbedFragment, so a second tap after
        // the first navigation does nothing; a null current destination does not block it.
        val currentDestination = this.findNavController().currentDestination
        if (currentDestination != null
            && currentDestination.id != R.id.TabbedFragment) return
        googleAnalyticsReporter.reportEvent("views_show_view")

        // The viewer receives a position in getAllViewGrids() rather than an id. indexOf compares
        // with ViewGrid equality, and a grid that is not found stops the navigation.
        val currentViewGridIndex = connectionServerManager.getAllViewGrids().indexOf(viewGrid)
        if (currentViewGridIndex == -1) return
        val bundle = Bundle()
        bundle.putInt(
            "SELECTED_VIEWGRID_INDEX_BUNDLE",
            currentViewGridIndex
        )
        this.findNavController().safeNavigate(
            R.id.TabbedFragment_to_MultiPictureSwipeFragment, bundle
        )
    }


    /**
     * Both members are shared by every instance of the fragment: MODE_BUNDLE is the argument key
     * read in onCreateView, and lastSelectedItems outlives any single fragment across navigation.
     */
    companion object {
        const val MODE_BUNDLE = "MODE_BUNDLE"

        // При перехходе из режима выбора добавляемых видоверсток в другие режимы (редактор видоверстки
        // или список каналов на видоверстку), видоверстки, ранее выбранные в режиме выбора
        // добавляемых видоверсток, теряются. Поэтому сохраняем их список для восстановления в режиме выбора
        // после возврата из редактора видоверстки или списка каналов.
        var lastSelectedItems = mutableListOf<String>()
    }
}
