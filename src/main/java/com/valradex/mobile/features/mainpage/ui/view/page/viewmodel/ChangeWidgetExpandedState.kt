/*
 * Flips a widget's expanded flag, reports the new state to analytics, then saves it in the
 * repository under the widget's type.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import com.valradex.mobile.features.mainpage.domain.MainPageWidget

internal suspend fun MainPageViewModel.changeWidgetExpandedState(widget: MainPageWidget) {
    // The widget carries the old state.
    val newIsExpandedState = !widget.isExpanded
    val analyticsStateLabel = if (newIsExpandedState) "expanded" else "collapsed"
    googleAnalyticsReporter.reportEvent(
        "main_page_widget_expand_state",
        mapOf("expand_state" to analyticsStateLabel)
    )
    mainPageRepository.saveWidgetExpandedState(newIsExpandedState, widget.type)
}
