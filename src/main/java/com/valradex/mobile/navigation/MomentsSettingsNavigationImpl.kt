/*
 * Turns a moments-settings direction into a jump to the cameras screen in selection mode. navigate
 * builds one Bundle of flags, callback keys, preselected ids and a title. It then hands that
 * bundle to the NavController, which it fetches from the provider at call time.
 */
package com.valradex.mobile.navigation

import android.os.Bundle
import androidx.navigation.NavController
import com.valradex.mobile.R
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.features.moments.domain.navigation.MomentsSettingsNavigationDirections
import javax.inject.Inject
import javax.inject.Provider

class MomentsSettingsNavigationImpl @Inject constructor(
    private val navController: Provider<NavController>
) : NavigationApi<MomentsSettingsNavigationDirections> {

    override fun navigate(direction: MomentsSettingsNavigationDirections) {
        when (direction) {
            is MomentsSettingsNavigationDirections.ToCameraSelecting -> {
                val bundle = Bundle().apply {
                    // Both flags are always true here; only the callback keys, ids and title
                    // change with the direction.
                    putBoolean("IS_SELECTING_MODE_BUNDLE_KEY", true)
                    putBoolean("HAS_NEXT_STEP_BUNDLE_KEY", true)
                    putString(
                        "CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY",
                        direction.confirmCallbackKey,
                    )
                    putString("CANCEL_SELECTION_CALLBACK_BUNDLE_KEY", direction.cancelCallbackKey)
                    // putStringArrayList needs an ArrayList, so the preselected ids are copied
                    // into one.
                    putStringArrayList(
                        "SELECTED_CAMERA_IDS_BUNDLE_KEY",
                        ArrayList(direction.initiallySelectedCameraIds),
                    )
                    putString("TITLE_BUNDLE_KEY", direction.title)
                }

                // Navigates by destination id rather than by an action, and uses plain navigate
                // instead of safeNavigate.
                navController.get().navigate(R.id.CamerasFragment, bundle)
            }
        }
    }
}
