/*
 * Forwards hideTabs and showTabs to callbacks set by the owner; a call does nothing while its
 * callback is null.
 */
package com.valradex.mobile

class TabbedLayoutManager : ITabbedLayoutManager {
    override var hideTabsRequested: (() -> Unit)? = null
    override var showTabsRequested: (() -> Unit)? = null

    override fun hideTabs() {
        hideTabsRequested?.invoke()
    }

    override fun showTabs() {
        showTabsRequested?.invoke()
    }
}
