/*
 * Hilt assisted-injection factory that builds a OneLevelTreeViewAdapter from checkbox, root node,
 * mode and disabled-channel flags.
 */
package com.valradex.mobile.gui.tree

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface OneLevelTreeViewAdapterFactory {
    fun create(@Assisted("useCheckBoxes") useCheckBoxes: Boolean, @Assisted rootVm: CheckableTreeNodeVm, @Assisted mode: TreeViewMode, @Assisted("selectDisabledChannels") selectDisabledChannels: Boolean): OneLevelTreeViewAdapter
}
