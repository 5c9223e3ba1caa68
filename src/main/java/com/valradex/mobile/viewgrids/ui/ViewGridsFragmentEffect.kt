package com.valradex.mobile.viewgrids.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Body of the screen's one-off effect: sets the view model up from the fragment arguments and then
 * handles its selection actions for as long as the content stays in composition.
 */
internal fun ViewGridsFragmentEffect(fragment: ViewGridsFragment): suspend CoroutineScope.() -> Unit = {
    fragment.collectViewModelActions()
}
