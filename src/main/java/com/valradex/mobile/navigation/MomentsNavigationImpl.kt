/*
 * Maps moments directions onto the moments block settings screen or a dialog. Add, edit and
 * settings all fire the same action, TabbedFragment_to_MomentsBlocksSettingsFragment, and only the
 * Bundle keys that are present tell them apart. Watching a block instead shows
 * MomentsBlocksDialogFragment and records it in MomentsDialogFragmentSource.
 */
package com.valradex.mobile.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.valradex.mobile.R
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.features.moments.domain.navigation.MomentsNavigationDirections
import com.valradex.mobile.features.moments.domain.navigation.ToAddBlock
import com.valradex.mobile.features.moments.domain.navigation.ToEditBlock
import com.valradex.mobile.features.moments.domain.navigation.ToSettings
import com.valradex.mobile.features.moments.domain.navigation.ToWatch
import com.valradex.mobile.features.moments.domain.ui.MomentsDialogFragmentSource
import com.valradex.mobile.momentsblocks.MomentsBlocksDialogFragment
import javax.inject.Inject
import javax.inject.Provider

class MomentsNavigationImpl @Inject constructor(
    private val navController: Provider<NavController>,
    private val fragmentManager: Provider<FragmentManager>,
    private val momentsDialogFragmentSource: MomentsDialogFragmentSource
) : NavigationApi<MomentsNavigationDirections> {

    override fun navigate(direction: MomentsNavigationDirections) {
        when (direction) {
            ToAddBlock -> {
                val bundle = Bundle().apply {
                    // Add and edit return to TabbedFragment through BACK_NAVIGATION_ID, while
                    // settings passes TabbedFragment as ROOT_NAVIGATION_ID instead.
                    putInt("BACK_NAVIGATION_ID", R.id.TabbedFragment)
                    putBoolean("CREATING_BLOCK_REQUESTED", true)
                }
                // NavController.navigate is called directly here, and it throws
                // IllegalArgumentException when the action is not reachable from the current
                // destination.
                navController.get().navigate(
                    R.id.TabbedFragment_to_MomentsBlocksSettingsFragment,
                    bundle
                )
            }

            is ToEditBlock -> {
                val bundle = Bundle().apply {
                    putInt("BACK_NAVIGATION_ID", R.id.TabbedFragment)
                    putString("MOMENT_BLOCK_ID_FOR_EDIT", direction.blockId)
                }
                navController.get().navigate(
                    R.id.TabbedFragment_to_MomentsBlocksSettingsFragment,
                    bundle
                )
            }

            is ToWatch -> {
                val fragment = MomentsBlocksDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARCHIVE_BLOCK_ID", direction.blockId)
                    }
                }
                // The FragmentManager Provider here is non-null, so there is no early return as in
                // the other navigators.
                fragment.show(fragmentManager.get(), "ARCHIVE_MOMENTS_DIALOG_TAG")
                // The dialog is registered only after show() has been called, so
                // MomentsDialogFragmentSource holds the instance that was actually shown.
                momentsDialogFragmentSource.setDialogOrNull(fragment)
            }

            is ToSettings -> {
                val bundle = Bundle().apply {
                    putInt("ROOT_NAVIGATION_ID", R.id.TabbedFragment)
                }
                navController.get().navigate(
                    R.id.TabbedFragment_to_MomentsBlocksSettingsFragment,
                    bundle
                )
            }
        }
    }
}
