/*
 * Picks the toolbar for the current view model state. In Viewing, Selecting or Moving it draws a
 * search toolbar whose search field follows a boolean State. In any other state it draws a plain
 * toolbar with a title and subtitle. All texts and callbacks come from the constructor, and the
 * menu callback is passed only when hasMenu is true, otherwise null.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.resources.CoreStrings

internal class ViewGrids2FragmentToolbar2(
    private val titleId: Int,
    private val hasMenu: Boolean,
    private val onMenuClick: () -> Unit,
    private val onNavigationButtonClick: () -> Unit,
    private val onClearSearchClick: () -> Unit,
    private val onValueChanged: (String) -> Unit,
    private val onIsSearchActiveChanged: (Boolean) -> Unit,
    private val subTitle: String,
    private val flowSearchState: State<Boolean>,
) {

    @Composable
    operator fun invoke(
        scopeAnimatedContent: AnimatedContentScope,
        targetState: ViewGridsViewModelState,
    ) {
        val state: ViewGridsViewModelState = targetState
        // Only these three state types get the search toolbar; any other state type, including a
        // new one, falls through to the common toolbar.
        if (state is ViewGridsViewModelState.Viewing ||
            state is ViewGridsViewModelState.Selecting ||
            state is ViewGridsViewModelState.Moving
        ) {
            Toolbar.SearchToolbar(
                title = stringResource(titleId),
                searchState = if (flowSearchState.value) {
                    Toolbar.SearchState.Active
                } else {
                    Toolbar.SearchState.Hidden
                },
                searchQueryHint = stringResource(CoreStrings.viewGridsSearchHint),
                onNavigationButtonClick = onNavigationButtonClick,
                onClearSearchClick = onClearSearchClick,
                onMenuClick = if (hasMenu) onMenuClick else null,
                onValueChanged = onValueChanged,
                onIsSearchActiveChanged = onIsSearchActiveChanged,
            )
        } else {
            // Only this branch uses the subtitle; the search toolbar is never given one.
            Toolbar.CommonToolbar(
                title = stringResource(titleId),
                subTitle = subTitle,
                onNavigationButtonClick = onNavigationButtonClick,
                onMenuClick = if (hasMenu) onMenuClick else null,
            )
        }
    }
}
