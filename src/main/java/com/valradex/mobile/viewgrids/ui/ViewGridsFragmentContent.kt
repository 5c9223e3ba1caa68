/*
 * Builds the Compose screen for the grids fragment. Back presses and a launched effect go to the
 * fragment, and the grid scroll state decides when the toolbar shows. A Scaffold then places the
 * fragment's top bar above its main content. The same grid state and the toolbar's pixel offset go
 * into the content, so scrolling and toolbar collapse stay in step. The fragment's editor
 * placeholder is emitted after the Scaffold.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors

class ViewGridsFragmentContent(
  private val view: ComposeView,
  private val fragment: ViewGridsFragment
) : @Composable() () -> Unit {

  @Composable
  override fun invoke() {
    BackHandler {
      fragment.onBackPressed()
    }

    // Keyed on Unit, so the effect starts once when this enters composition and is not restarted
    // on recomposition.
    LaunchedEffect(Unit, ViewGridsFragmentEffect(fragment))
    val listState = rememberLazyGridState()
    // derivedStateOf notifies readers only when the boolean flips, not on every scroll pixel. For
    // example, index 0 with offset 0 gives true, and index 0 with offset 12 gives false.
    val showToolbar = remember {
      derivedStateOf {
        (listState.firstVisibleItemIndex == 0) && (listState.firstVisibleItemScrollOffset == 0)
      }
    }
    val (toolbarState, toolbarNestedScrollConnection) =
      Toolbar.rememberCollapsingToolbarState(showToolbar.value)

    val emptyScrollConnection = Toolbar.rememberEmptyNestedScrollConnection()
    // The toolbar collapses on scroll only on phones in landscape mode
    val nestedScrollConnection =
      if (!view.isLandscapeMode() || fragment.deviceInfoProvider.isTablet()) {
        emptyScrollConnection
      } else {
        toolbarNestedScrollConnection
      }

    val modifier = Modifier
      .semantics(mergeDescendants = false) {
        // Exposes Compose test tags as resource ids for UI testing tools that look up elements by
        // id.
        testTagsAsResourceId = true
      }
      .nestedScroll(nestedScrollConnection)
    Scaffold(
      modifier = modifier,
      topBar = {
        ViewGridsFragmentTopBar(fragment, toolbarState)
      },
      containerColor = colorResource(id = CoreColors.dialogBackgroundColor),
      content = { paddingValues ->
        fragment.MainContent(paddingValues, toolbarState.offsetPx, listState)
      }
    )
    // Emitted after the Scaffold rather than inside its content, so it does not receive the
    // Scaffold's padding values.
    fragment.EditorPlaceholder()
  }
}
