/*
 * Routes view-grid tree directions to three screens, all through safeNavigate with actions named
 * from TabbedFragment: the multipicture swipe screen, camera selection and camera positioning.
 * Each branch packs the direction's fields into a Bundle, copying id lists into ArrayLists as
 * putStringArrayList requires. The NavController is fetched from the provider only at the moment
 * of navigating.
 */
package com.valradex.mobile.navigation

import android.os.Bundle
import androidx.navigation.NavController
import com.valradex.mobile.R
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeDirection
import javax.inject.Inject
import javax.inject.Provider

class ViewGridsTreeNavigationImpl @Inject constructor(
    private val navController: Provider<NavController>,
) : NavigationApi<ViewGridsTreeDirection> {

    override fun navigate(direction: ViewGridsTreeDirection) {
        when (direction) {
            is ViewGridsTreeDirection.ToMultipicture -> {
                val bundle = Bundle().apply {
                    // Unlike the multipicture fullscreen dialog, these ids travel inside the
                    // bundle itself rather than through LargeDataHolder.
                    putStringArrayList(
                        "MULTIPICTURE_IDS_BUNDLE_KEY",
                        ArrayList(direction.ids),
                    )
                    // The index is passed as given, so keeping it inside the ids list is up to the
                    // caller.
                    putInt("SELECTED_INDEX_BUNDLE_KEY", direction.selectedIndex)
                }

                navController.get().safeNavigate(
                    actionId = R.id.TabbedFragment_to_MultiPictureSwipeFragment,
                    args = bundle,
                )
            }

            is ViewGridsTreeDirection.ToCameraSelecting -> {
                val bundle = Bundle().apply {
                    // This selecting bundle matches the one built by the multipicture navigator;
                    // the moments settings navigator differs only by passing a title string where
                    // this one passes a subtitle resource id.
                    putBoolean("IS_SELECTING_MODE_BUNDLE_KEY", true)
                    putBoolean("HAS_NEXT_STEP_BUNDLE_KEY", true)
                    putString(
                        "CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY",
                        direction.confirmCallbackKey,
                    )
                    putString(
                        "CANCEL_SELECTION_CALLBACK_BUNDLE_KEY",
                        direction.cancelCallbackKey,
                    )
                    putStringArrayList(
                        "SELECTED_CAMERA_IDS_BUNDLE_KEY",
                        ArrayList(direction.initiallySelectedCameraIds),
                    )
                    putInt(
                        "TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY",
                        direction.subtitleResId,
                    )
                }

                navController.get().safeNavigate(
                    actionId = R.id.TabbedFragment_to_CamerasFragment,
                    args = bundle,
                )
            }

            is ViewGridsTreeDirection.ToCameraPositioning -> {
                val bundle = Bundle().apply {
                    // Positioning uses the CONFIRMED/CANCELED key names, and columnsCount goes
                    // alongside the camera ids.
                    putString("CONFIRMED_CALLBACK_BUNDLE_KEY", direction.confirmCallbackKey)
                    putString("CANCELED_CALLBACK_BUNDLE_KEY", direction.cancelCallbackKey)
                    putStringArrayList(
                        "SELECTED_CAMERA_IDS_BUNDLE_KEY",
                        ArrayList(direction.cameraIds)
                    )
                    putInt("COLUMNS_COUNT_BUNDLE_KEY", direction.columnsCount)
                    putInt(
                        "TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY",
                        direction.subtitleResId,
                    )
                }

                navController.get().safeNavigate(
                    actionId = R.id.TabbedFragment_to_CamerasPositioningFragment,
                    args = bundle,
                )
            }
        }
    }
}
