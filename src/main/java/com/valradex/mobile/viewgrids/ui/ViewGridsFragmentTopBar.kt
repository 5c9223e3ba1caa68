package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.Composable
import com.valradex.mobile.gui.compose.Toolbar

/**
 * Top bar of the screen: the toolbar, moved up as the collapsing state scrolls it away.
 */
@Composable
internal fun ViewGridsFragmentTopBar(fragment: ViewGridsFragment, state: Toolbar.CollapsingToolbarState) {
    fragment.CollapsingToolbarContent(state)
}
