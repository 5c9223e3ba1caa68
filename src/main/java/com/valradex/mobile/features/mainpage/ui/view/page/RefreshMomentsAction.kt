/*
 * Asks the fragment's moments block provider to refresh when invoked.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

class RefreshMomentsAction(
    private val fragment: MainPageFragment
) {
    operator fun invoke() {
        fragment.momentsBlockViewProvider.refresh()
    }
}
