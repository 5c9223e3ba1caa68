/*
 * Passes user actions on main page widgets to the fragment's view model. Long taps and confirmed
 * removals also send Google Analytics events. Removal either goes straight to the view model, or
 * first shows a confirm dialog. On confirmation, the widget is removed from the adapter and the
 * view model is told as well.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.features.mainpage.domain.MainPageWidget.WidgetType
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageWidgetController
import com.valradex.mobile.gui.resources.CoreStrings
import kotlinx.coroutines.launch

/**
 * Обработчик UI.
 */
class MainPageWidgetControllerImpl(
    private val fragment: MainPageFragment
) : MainPageWidgetController {

    override fun onTap(widget: MainPageWidget) {
        fragment.viewModel.onWidgetClicked(widget)
    }

    override fun onLongTap() {
        // The event is tagged with source long_tap before the editor is opened.
        fragment.googleAnalyticsReporter.reportEvent("mainpage_open_editor", mapOf("source" to "long_tap"))
        fragment.viewModel.onEditElementsRequested()
    }

    /**
     * When no confirmation is needed, the adapter is left alone and only the view model handles
     * removal.
     */
    override fun onRemoveWidgetRequested(widget: MainPageWidget, needShowConfirmDialog: Boolean) {
        if (!needShowConfirmDialog) {
            fragment.viewModel.onRemoveWidgetRequested(widget)
        } else {
            showRemoveWidgetConfirmDialog(widget)
        }
    }

    override fun onChangeExpandedStateRequested(widget: MainPageWidget) {
        fragment.viewModel.onChangeWidgetExpandedStateRequested(widget)
    }

    fun showRemoveWidgetConfirmDialog(widget: MainPageWidget) {
        fragment.lifecycleScope.launch {
            // Only SystemHealth widgets get their own message text; cameras and view grids share
            // the generic delete text.
            val msgId = if (widget.type == WidgetType.SystemHealth) CoreStrings.mainPageDeleteSystemHealth
            else CoreStrings.deleteAll
            // The dialog opens in lifecycleScope, so it is dropped if the fragment's lifecycle is
            // destroyed first.
            fragment.dialogHelper.showConfirmDialog(
                guiContext = fragment.requireContext(),
                message = fragment.localizationService.getLocalizedString(msgId),
                okCallback = {
                    onRemoveWidgetConfirmed(widget)
                }
            )
        }
    }

    fun onRemoveWidgetConfirmed(widget: MainPageWidget) {
        // adapter is nullable, so with no adapter the view model update below still runs.
        fragment.lifecycleScope.launch {
            fragment.adapter?.removeWidget(widget)
        }
        // Отправляем событие в Google Analytics.
        fragment.googleAnalyticsReporter.reportEvent(
            eventName = "mainpage_remove_widget",
            params = mapOf(
                "type" to when (widget.type) {
                    WidgetType.Cameras -> "cameras"
                    WidgetType.ViewGrids -> "viewgrids"
                    WidgetType.SystemHealth -> "system_health"
                }
            )
        )
        fragment.viewModel.onRemoveWidgetRequested(widget)
    }
}
