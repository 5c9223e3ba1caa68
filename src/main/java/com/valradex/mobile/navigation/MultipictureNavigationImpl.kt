/*
 * Routes multipicture directions to three targets: a fullscreen swipe dialog shown through the
 * FragmentManager, and the camera selecting and camera positioning screens reached through
 * NavController actions. Both dependencies come from providers and are resolved inside navigate,
 * so each call uses whatever instances the providers give at that moment. Selecting and
 * positioning both pass their callback keys as strings in the bundle, but under different key
 * names for each screen.
 */
package com.valradex.mobile.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.R
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.navigation.LargeDataHolder
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.multipicture.domain.MultipictureDirection
import javax.inject.Inject
import javax.inject.Provider

class MultipictureNavigationImpl @Inject constructor(
    private val fragmentManager: Provider<FragmentManager?>,
    private val navController: Provider<NavController>
) : NavigationApi<MultipictureDirection> {

    override fun navigate(direction: MultipictureDirection) {
        when (direction) {
            is MultipictureDirection.ToFullscreen -> {
                // A null FragmentManager makes this direction a silent no-op, and nothing is
                // shown.
                val fragmentManager = fragmentManager.get() ?: return
                val bundle = Bundle().apply {
                    // Camera ids may be too large for the bundle, so they go through the holder
                    LargeDataHolder.put("CAMERA_IDS_HOLDER_KEY", direction.cameraIds)
                    // The bundle itself carries no camera ids, only the selected index and the
                    // flag.
                    putInt("SELECTED_INDEX", direction.selectedIndex)
                    putBoolean("SKIP_FORCE_EXIT_FULLSCREEN", true)
                }

                // If tryCreate yields null, the method returns without showing anything; the same
                // tag is used both for creation and for show.
                val dialog = FullscreenSwipeDialogFragment.tryCreate(fragmentManager, direction.tag)
                    ?: return
                dialog.arguments = bundle
                dialog.show(fragmentManager, direction.tag)
            }

            is MultipictureDirection.ToCameraSelecting -> {
                val bundle = Bundle().apply {
                    // Selecting mode always opens with both flags set to true, and the subtitle is
                    // passed as a resource id rather than as text.
                    putBoolean("IS_SELECTING_MODE_BUNDLE_KEY", true)
                    putBoolean("HAS_NEXT_STEP_BUNDLE_KEY", true)
                    putString(
                        "CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY",
                        direction.confirmCallbackKey
                    )
                    putString("CANCEL_SELECTION_CALLBACK_BUNDLE_KEY", direction.cancelCallbackKey)
                    putStringArrayList(
                        "SELECTED_CAMERA_IDS_BUNDLE_KEY",
                        ArrayList(direction.initiallySelectedCameraIds)
                    )
                    putInt("TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY", direction.subtitleResId)
                }

                navController.get().safeNavigate(
                    actionId = R.id.MultiPictureSwipeFragment_to_CamerasFragment,
                    args = bundle,
                )
            }

            is MultipictureDirection.ToCameraPositioning -> {
                val bundle = Bundle().apply {
                    // Positioning uses the CONFIRMED/CANCELED key names, not the
                    // CONFIRM_SELECTION/CANCEL_SELECTION names of the selecting screen, so the two
                    // sets must not be mixed.
                    putString("CONFIRMED_CALLBACK_BUNDLE_KEY", direction.confirmCallbackKey)
                    putString("CANCELED_CALLBACK_BUNDLE_KEY", direction.cancelCallbackKey)
                    putStringArrayList(
                        "SELECTED_CAMERA_IDS_BUNDLE_KEY",
                        ArrayList(direction.cameraIds)
                    )
                    // The column count travels alongside the camera ids, which are copied into an
                    // ArrayList as putStringArrayList requires.
                    putInt("COLUMNS_COUNT_BUNDLE_KEY", direction.columnsCount)
                    putInt(
                        "TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY",
                        direction.subtitleResId
                    )
                }

                navController.get().safeNavigate(
                    actionId = R.id.MultiPictureSwipeFragment_to_CamerasPositioningFragment,
                    args = bundle,
                )
            }
        }
    }
}
