/*
 * Dispatches main-page directions to screens and dialogs, and reports most of them to Google
 * Analytics first. Full-screen camera viewing opens FullscreenSwipeDialogFragment through the
 * FragmentManager, with the camera ids parked in LargeDataHolder. Every other handled direction
 * fires a TabbedFragment action on the NavController. Both the NavController and the
 * FragmentManager come from Providers read at call time. View-grid and camera selection open their
 * list screens in selecting mode and pass the caller's confirm and cancel callback keys along.
 */
package com.valradex.mobile.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.R
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.LargeDataHolder
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.features.mainpage.domain.navigation.MainPageNavigationDirections
import com.valradex.mobile.features.mainpage.domain.navigation.ToCameraSelecting
import com.valradex.mobile.features.mainpage.domain.navigation.ToCamerasEditing
import com.valradex.mobile.features.mainpage.domain.navigation.ToFullScreen
import com.valradex.mobile.features.mainpage.domain.navigation.ToMultipicture
import com.valradex.mobile.features.mainpage.domain.navigation.ToPushLog
import com.valradex.mobile.features.mainpage.domain.navigation.ToSystemHealth
import com.valradex.mobile.features.mainpage.domain.navigation.ToViewGridWatching
import com.valradex.mobile.features.mainpage.domain.navigation.ToViewGridsEditing
import com.valradex.mobile.features.mainpage.domain.navigation.ToViewGridsSelecting
import javax.inject.Inject
import javax.inject.Provider

class MainPageNavigationImpl @Inject constructor(
    private val navController: Provider<NavController>,
    private val fragmentManager: Provider<FragmentManager?>,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter
) : NavigationApi<MainPageNavigationDirections> {

    override fun navigate(direction: MainPageNavigationDirections) {
        when (direction) {
            is ToFullScreen -> {
                // The event is reported before any check, so it is logged even when no
                // FragmentManager is available or tryCreate creates no dialog.
                googleAnalyticsReporter.reportEvent(
                    eventName = "mainpage_open_camera"
                )
                val fragmentManager = fragmentManager.get() ?: return
                val bundle = Bundle()
                // Same holder key and SELECTED_INDEX key as CamerasTreeNavigationImpl, so both
                // routes feed the dialog the same way.
                LargeDataHolder.put(
                    "CAMERA_IDS_HOLDER_KEY",
                    direction.cameraIds
                )
                bundle.putInt("SELECTED_INDEX", direction.selectedIndex)
                val dialog = FullscreenSwipeDialogFragment.tryCreate(
                    fragmentManager = fragmentManager,
                    tag = direction.tag
                ) ?: return
                dialog.arguments = bundle
                dialog.show(fragmentManager, direction.tag)
            }
            is ToMultipicture -> {
                googleAnalyticsReporter.reportEvent(
                    eventName = "mainpage_open_view"
                )
                val bundle = Bundle().apply {
                    // ArrayList copies are made because putStringArrayList takes an ArrayList, not
                    // a List.
                    putStringArrayList("MULTIPICTURE_IDS_BUNDLE_KEY", ArrayList(direction.viewGridIds))
                    putInt("SELECTED_INDEX_BUNDLE_KEY", direction.selectedIndex)
                }
                navController.get().safeNavigate(
                    destinationId = R.id.TabbedFragment_to_MultiPictureSwipeFragment,
                    args = bundle
                )
            }
            // A single view grid opens like ToMultipicture with only that grid.
            is ToViewGridWatching -> {
                googleAnalyticsReporter.reportEvent(
                    eventName = "mainpage_open_view"
                )
                val bundle = Bundle().apply {
                    putStringArrayList("MULTIPICTURE_IDS_BUNDLE_KEY", arrayListOf(direction.viewGridId))
                    // Index 0 selects the only grid in the one-element list.
                    putInt("SELECTED_INDEX_BUNDLE_KEY", 0)
                }
                navController.get().safeNavigate(
                    destinationId = R.id.TabbedFragment_to_MultiPictureSwipeFragment,
                    args = bundle
                )
            }
            // Nothing sends these and the graphs hold no editing screen for them.
            ToCamerasEditing, ToViewGridsEditing -> Unit
            is ToViewGridsSelecting -> {
                googleAnalyticsReporter.reportEvent(
                    eventName = "mainpage_open_views_adding"
                )
                val arguments = Bundle().apply {
                    // Both flags are fixed to true. Only the callback keys, the preselected grid
                    // ids and the subtitle vary with the direction.
                    putBoolean("IS_SELECTING_MODE_BUNDLE_KEY", true)
                    putBoolean("SHOULD_DISABLE_SELECTED_VIEW_GRID_IDS_BUNDLE_KEY", true)
                    putString("CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY", direction.confirmCallbackKey)
                    putString("CANCEL_SELECTION_CALLBACK_BUNDLE_KEY", direction.cancelCallbackKey)
                    putStringArrayList("SELECTED_VIEW_GRID_IDS_BUNDLE_KEY", ArrayList(direction.initiallySelectedViewGridIds))
                    // subtitleResId is passed as a raw Int resource id.
                    putInt("TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY", direction.subtitleResId)
                }
                navController.get().safeNavigate(
                    destinationId = R.id.TabbedFragment_to_ViewGridsFragment,
                    args = arguments
                )
            }
            is ToCameraSelecting -> {
                googleAnalyticsReporter.reportEvent(
                    eventName = "mainpage_open_cameras_adding"
                )
                val arguments = Bundle().apply {
                    putBoolean("IS_SELECTING_MODE_BUNDLE_KEY", true)
                    // Same shape as the view-grid case, with HAS_NEXT_STEP_BUNDLE_KEY set to false
                    // and camera keys in place of view-grid keys.
                    putBoolean("HAS_NEXT_STEP_BUNDLE_KEY", false)
                    putBoolean("SHOULD_DISABLE_SELECTED_CAMERA_IDS_BUNDLE_KEY", true)
                    putString("CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY", direction.confirmCallbackKey)
                    putString("CANCEL_SELECTION_CALLBACK_BUNDLE_KEY", direction.cancelCallbackKey)
                    putStringArrayList("SELECTED_CAMERA_IDS_BUNDLE_KEY", ArrayList(direction.initiallySelectedCameraIds))
                    putInt("TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY", direction.subtitleResId)
                }
                navController.get().safeNavigate(
                    destinationId = R.id.TabbedFragment_to_CamerasFragment,
                    args = arguments
                )
            }
            // The only navigating direction here that reports no analytics event.
            ToPushLog -> {
                navController.get().safeNavigate(
                    destinationId = R.id.TabbedFragment_to_PushLogFragment
                )
            }
            ToSystemHealth -> {
                // Unlike the other events here, this one carries a source parameter naming the
                // main page.
                googleAnalyticsReporter.reportEvent(
                    eventName = "system_health_open_report",
                    params = mapOf("source" to "main_page")
                )

                navController.get().safeNavigate(
                    destinationId = R.id.TabbedFragment_to_SystemHealthFragment
                )
            }
        }
    }
}
