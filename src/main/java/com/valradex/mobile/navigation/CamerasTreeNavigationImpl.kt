/*
 * Routes camera-tree directions either to a full-screen swipe dialog or along a chain of
 * destination ids. Both dependencies are Providers resolved on each navigate call, so the
 * NavController and FragmentManager current at that moment are used, not the ones present at
 * injection. The full-screen path hands camera ids through LargeDataHolder and puts only the
 * selected index in the dialog's Bundle. The chain path packs the remaining ids, the selected
 * cameras and the callback keys into the next screen's arguments.
 */
package com.valradex.mobile.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.cameras.domain.CamerasTreeDirection
import com.valradex.mobile.core.common.ext.removeFirst
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.navigation.LargeDataHolder
import com.valradex.mobile.core.common.navigation.NavigationApi
import javax.inject.Inject
import javax.inject.Provider

class CamerasTreeNavigationImpl @Inject constructor(
    private val navController: Provider<NavController>,
    private val fragmentManager: Provider<FragmentManager?>
) : NavigationApi<CamerasTreeDirection> {

    override fun navigate(direction: CamerasTreeDirection) {
        // Without a FragmentManager only ToFullscreen returns early. ToNextDestination is
        // still handled, since it only uses the NavController.
        val fragmentManager = fragmentManager.get()
        when (direction) {
            is CamerasTreeDirection.ToFullscreen -> {
                showFullscreen(
                    fragmentManager = fragmentManager ?: return,
                    cameraIds = direction.cameraIds,
                    selectedIndex = direction.selectedIndex,
                    tag = direction.tag
                )
            }
            is CamerasTreeDirection.ToNextDestination -> {
                goToNextDestination(direction)
            }
        }
    }

    private fun showFullscreen(
        fragmentManager: FragmentManager,
        cameraIds: List<String>,
        selectedIndex: Int,
        tag: String
    ) {
        val bundle = Bundle()
        // Camera ids may be too large for the arguments bundle, so they go through the holder
        LargeDataHolder.put("CAMERA_IDS_HOLDER_KEY", cameraIds)
        bundle.putInt("SELECTED_INDEX", selectedIndex)
        // tryCreate can return null, and then no dialog is shown, but the holder entry written
        // above stays in place.
        val dialog = FullscreenSwipeDialogFragment.tryCreate(
            fragmentManager = fragmentManager,
            tag = tag
        ) ?: return
        dialog.arguments = bundle
        dialog.show(fragmentManager, tag)
    }

    /**
     * The first entry of direction.navigationIds is the destination opened now. The list returned
     * by removeFirst() is sent as NEXT_NAVIGATION_BUNDLE_KEY for the following screen to continue
     * from.
     */
    private fun goToNextDestination(direction: CamerasTreeDirection.ToNextDestination) {
        val backDestination = direction.backDestination
        val navigationIds = direction.navigationIds
        val newNavigationIds = navigationIds.removeFirst()
        val cameraIds = direction.cameraIds
        val successCallbackKey = direction.confirmedCallbackKey
        val cancelCallbackKey = direction.canceledCallbackKey
        val bundle = Bundle().apply {
            // backDestination is forwarded unchanged, so the opened screen gets the same return
            // target as the one that sent this direction.
            putInt("BACK_DESTINATION_BUNDLE_KEY", backDestination)
            putIntegerArrayList("NEXT_NAVIGATION_BUNDLE_KEY", ArrayList(newNavigationIds))
            putStringArrayList("SELECTED_CAMERA_IDS_BUNDLE_KEY", ArrayList(cameraIds))
            putString("CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY", successCallbackKey)
            putString("CANCEL_SELECTION_CALLBACK_BUNDLE_KEY", cancelCallbackKey)
        }
        // With an empty navigationIds the Bundle is still built, but nothing is navigated.
        val nextNavigationId = navigationIds.firstOrNull() ?: return
        navController.get().safeNavigate(
            destinationId = nextNavigationId,
            args = bundle
        )
    }
}
