/*
 * Exposes the most recent list of main page widgets.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import com.valradex.mobile.features.mainpage.domain.MainPageWidget

interface MainPageWidgetsManager {

    val latestWidgets: List<MainPageWidget>

}
