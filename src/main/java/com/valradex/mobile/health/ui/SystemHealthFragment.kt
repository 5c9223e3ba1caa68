package com.valradex.mobile.health.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.device.DeviceInfoProvider
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val fadeDurationMs = 300

@AndroidEntryPoint(Fragment::class)
internal class SystemHealthFragment : Hilt_SystemHealthFragment() {

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    private val vm by viewModels<SystemHealthViewModel>()

    /**
     * Allows the capitalised local EmptyNestedScrollConnection.
     */
    @Suppress("LocalVariableName")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // One grid state feeds both the expansion check and the content, so both see the same
            // scroll position.
            val gridState = rememberLazyGridState()
            // Expanded only while the grid sits at its very top (first item index 0, zero offset).
            // derivedStateOf recomposes readers only when this flag flips, not on every scrolled
            // pixel.
            val isExpandedState = remember { derivedStateOf {
                gridState.firstVisibleItemIndex == 0 && gridState.firstVisibleItemScrollOffset == 0
            } }
            val (appBarState, nestedScrollConnection) = Toolbar.rememberCollapsingToolbarState(isExpandedState.value)
            // Both connections are remembered on every composition; only the choice below depends
            // on orientation and device type.
            val EmptyNestedScrollConnection = Toolbar.rememberEmptyNestedScrollConnection()
            // The toolbar collapses on scroll only on phones in landscape mode
            val connection = if (!this.isLandscapeMode || deviceInfoProvider.isTablet()) {
                EmptyNestedScrollConnection
            } else {
                nestedScrollConnection
            }

            Scaffold(
                modifier = Modifier
                    .semantics { testTagsAsResourceId = true }
                    .nestedScroll(connection),
                topBar = { SystemHealthTopBar(this@SystemHealthFragment, appBarState) },
                containerColor = colorResource(id = CoreColors.mainBackgroundColor),
                content = { paddings ->
                    SystemHealthContent(this@SystemHealthFragment, appBarState, gridState, paddings)
                }
            )
        }
    }
}
