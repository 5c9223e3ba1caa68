/*
 * Sets up a settings screen over EventType values: it binds a fragment-scoped
 * SpecificEventsSettingsMomentsBlocksViewModel, reports the metric step "subevents", turns tiles
 * on, and on back navigates to EventsSubSettingsMomentsBlocksFragment with null data.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import androidx.fragment.app.viewModels
import com.valradex.mobile.features.events.domain.EventType
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.settings.viewModel.SpecificEventsSettingsMomentsBlocksViewModel
import com.valradex.mobile.gui.ext.setBackStackData
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects through the Hilt_ superclass, which extends BaseEventsSettingsMomentsBlocksFragment
 * with EventType as its type argument.
 */
@AndroidEntryPoint(BaseEventsSettingsMomentsBlocksFragment::class)
class SpecificEventsSettingsMomentsBlocksFragment :
    Hilt_SpecificEventsSettingsMomentsBlocksFragment<EventType>() {

    /**
     * viewModels() keeps one instance per fragment across configuration changes.
     */
    override val viewModel: SpecificEventsSettingsMomentsBlocksViewModel by viewModels()

    override val metricStepName: String
        get() = "subevents"


    override val useTiles: Boolean
        get() = true

    /**
     * Hands null data back through setBackStackData, naming EventsSubSettingsMomentsBlocksFragment
     * as the back destination.
     */
    override fun onBackPressed() {
        setBackStackData<Any?>(
            key = "",
            data = null,
            backDestination = R.id.EventsSubSettingsMomentsBlocksFragment
        )
    }

    override fun showEducationDialog() {
    }
}
