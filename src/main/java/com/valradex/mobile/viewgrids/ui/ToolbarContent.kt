/*
 * Picks a search or a common toolbar from the animated target type, giving both the same title,
 * subtitle, navigation callback, optional menu callback and the fragment's current orientation.
 * The search variant also gets the hint, the text and search-activity callbacks, and a search
 * state derived from a boolean State. Callers fix all inputs in the constructor and invoke the
 * instance once per animated target.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreStrings

internal class ToolbarContent(
    @StringRes private val titleId: Int,
    private val hasMenu: Boolean,
    private val onMenuClick: () -> Unit,
    private val fragment: ViewGridsFragment,
    private val subtitle: String?,
    private val onNavigationButtonClick: (() -> Unit)?,
    private val onClearSearchClick: () -> Unit,
    private val onValueChanged: (String) -> Unit,
    private val onIsSearchActiveChanged: (Boolean) -> Unit,
    private val flowSearchState: State<Boolean>,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        targetState: Toolbar.ToolbarType,
    ) {
        when (targetState) {
            Toolbar.ToolbarType.Search -> Toolbar.SearchToolbar(
                title = stringResource(titleId),
                searchState = when (flowSearchState.value) {
                    true -> Toolbar.SearchState.Active
                    false -> Toolbar.SearchState.Hidden
                },
                onMenuClick = if (hasMenu) onMenuClick else null,
                searchHint = stringResource(CoreStrings.viewGridsSearchHint),
                onValueChanged = onValueChanged,
                onIsSearchActiveChanged = onIsSearchActiveChanged,
                orientation = Orientation.getCurrent(fragment),
                subtitle = subtitle,
                onNavigationClick = onNavigationButtonClick,
                onClearClick = onClearSearchClick
            )

            Toolbar.ToolbarType.Common -> Toolbar.CommonToolbar(
                title = stringResource(titleId),
                subtitle = subtitle,
                onNavigationClick = onNavigationButtonClick,
                onMenuClick = if (hasMenu) onMenuClick else null,
                orientation = Orientation.getCurrent(fragment)
            )
        }
    }

}
