/*
 * Lets the user pick cameras from the active server's channel tree and add them to the main page.
 * Both init and onServerConfigUpdatedInternal read the camera elements already on the main page
 * and pass their ids to initRootVmForMainPage, which leaves those cameras out of the tree. goNext
 * reads the checked ids on a background dispatcher and keeps only the new ones that match a server
 * channel. It inserts them at the start of the repository list, reports the count and pops back on
 * the main thread, while the back button reports a cancel event and pops.
 */
package com.valradex.mobile.features.mainpage.ui.view.settings

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.core.common.favorites.FavoriteElementType
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageRepository
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.tree.BaseSelectingChannelsFragment
import com.valradex.mobile.gui.tree.CheckableTreeNodeVm
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Hilt-generated superclass Hilt_SelectChannelsFragment extends the class named in the
 * annotation.
 */
@AndroidEntryPoint(BaseSelectingChannelsFragment::class)
class SelectChannelsFragment : Hilt_SelectChannelsFragment() {
  @Inject
  lateinit var mainPageRepository: MainPageRepository

  /**
   * prevSelectedItems is ignored here, so the excluded ids always come fresh from the repository.
   */
  override suspend fun onServerConfigUpdatedInternal(
    prevSelectedItems: List<String>,
    serverConfig: ServerConfig
  ) {
    val selectedItems = mainPageRepository.getAllElements()
      .filter { it.type == FavoriteElementType.Camera }
      .map { it.cameraOrViewId }

    initRootVmForMainPage(
      serverConfig,
      selectedItems
    )
  }

  override fun onSystemBackButtonPressedInternal() {
    googleAnalyticsReporter.reportEvent("mainpage_cancel_cameras_adding")
    findNavController().popBackStack()
  }

  override fun init() {
    // With no active server config, nothing is built and the tree view stays uninitialised.
    val serverConfig = serverManager.activeServerConfig() ?: return

    lifecycleScope.launch {
      val selectedItems = mainPageRepository.getAllElements()
        .filter { it.type == FavoriteElementType.Camera }
        .map { it.cameraOrViewId }

      initRootVmForMainPage(
        serverConfig,
        selectedItems
      )

      // If rootVm is null, neither the recycler view nor the button states are set up.
      rootVm?.let {
        binding.treeRecyclerView.init(
          disableFoldersUnderOneElement = true,
          rootVm = it,
          callback = this@SelectChannelsFragment,
          adapterCallback = this@SelectChannelsFragment,
          isSelectChannelFragment = true
        )

        setButtonsStates()
      }
    }
  }

  override fun initContextMenu() {
    binding.itemContextMenu.visibility = View.GONE
  }

  override fun reportShowSelectedItemsEvent() {
    googleAnalyticsReporter.reportEvent("mainpage_cameras_adding_show_selected")
  }

  override fun reportEventSelectedItemRemoved() {
    googleAnalyticsReporter.reportEvent("mainpage_cameras_adding_remove_selected")
  }

  override fun initNextButtonIcon() {
    binding.buttonNext.icon = AppCompatResources.getDrawable(requireContext(), CoreIcons.check)
  }

  override fun initToolbarHeader() {
    binding.toolbarText.text = localizationService.getLocalizedString(CoreStrings.selectCameras)
  }

  override fun goNext() {
    val loadingIndicator = dialogHelper.showLoadingIndicator(
      parentFragment = this@SelectChannelsFragment,
      message = ""
    )

    // Repository reads and inserts run on IO, and navigation switches back to Main.
    lifecycleScope.launch(Dispatchers.IO) {
      val selectedItems = rootVm?.getAllCheckedList() ?: return@launch
      val serverConfig = serverManager.activeServerConfig() ?: return@launch
      val allMainPageCameras = mainPageRepository.getAllElements()

      val list = arrayListOf<MainPageElement>()

      // Suppose A, B and C are checked, B is already on the main page, and the server has channels
      // A and C. Then list gets A at position 0 and C at position 1.
      selectedItems.forEach { cameraOrViewId ->
        // Skip items that are already on the main page
        if (allMainPageCameras.any { it.cameraOrViewId == cameraOrViewId }) return@forEach

        // A checked id that matches no channel id is dropped.
        for (camera in serverConfig.channels) {
          if (camera.id == cameraOrViewId) {
            list.add(
              MainPageElement(
                cameraOrViewId = cameraOrViewId,
                type = FavoriteElementType.Camera,
                position = list.size
              )
            )
            break
          }
        }
      }

      mainPageRepository.insertElementsAtStart(
        items = list,
        type = FavoriteElementType.Camera
      )

      // The count is part of the event name, so two added cameras give
      // mainpage_done_cameras_adding_2.
      googleAnalyticsReporter.reportEvent("mainpage_done_cameras_adding_${list.size}")

      loadingIndicator.dismiss()

      withContext(Dispatchers.Main) {
        findNavController().popBackStack()
      }
    }.invokeOnCompletion { if (it == null) loadingIndicator.dismiss() }
  }

  /**
   * Walks channelsConfig in order, passing each folder to initFolderItem with the shared stack and
   * attaching each other element to the stack entry whose id equals its parent's id.
   */
  private fun initRootVmForMainPage(
    serverConfig: ServerConfig,
    selectedItems: List<String>
  ) {
    val openedFolderStack = ArrayList<CheckableTreeNodeVm>()

    for (channelElement in serverConfig.channelsConfig) {
      try {
        if (channelElement.isFolder) {
          initFolderItem(
            folder = channelElement,
            stack = openedFolderStack
          )
        } else {
          // Throws if the element has no parent or the parent is not on the stack yet, so parents
          // must come before their children.
          val node = openedFolderStack.first { it.id == channelElement.parent!!.id }

          // The skip happens after the parent lookup, so an already-added camera still fails if
          // its parent is missing.
          if (channelElement.id in selectedItems) continue

          val childVm = CheckableTreeNodeVm(
            parent = node,
            id = channelElement.id,
            isFolder = false
          ).apply {
            // Each leaf refreshes the button states whenever its selection count changes.
            onSelectedItemsCountChanged = {
              setButtonsStates()
            }
          }

          node.children.add(childVm)
        }
      } catch (e: Exception) {
        logger.logError(
          errorId = "c581e2f2-ece0-408a-90ad-81d1741a8f6d",
          message = "fail build tree",
          throwable = e
        )
      }
    }
  }
}
