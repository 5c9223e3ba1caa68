/*
 * Configures the sub-type settings step for EventSubType values, with its own view model, the step
 * name "eventtypes" and a tile layout. It shows no education dialog. Back navigation always goes
 * to EventsSettingsMomentsBlocksFragment with no data.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import androidx.fragment.app.viewModels
import com.valradex.mobile.features.events.domain.EventSubType
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.settings.viewModel.EventsSubSettingsMomentsBlocksViewModel
import com.valradex.mobile.gui.ext.setBackStackData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseEventsSettingsMomentsBlocksFragment::class)
class EventsSubSettingsMomentsBlocksFragment :
    Hilt_EventsSubSettingsMomentsBlocksFragment<EventSubType>() {

    override val viewModel: EventsSubSettingsMomentsBlocksViewModel by viewModels()

    override val metricStepName: String
        get() = "eventtypes"

    override val useTiles: Boolean
        get() = true

    override fun showEducationDialog() {
        // no-op
    }

    /**
     * Unlike the base-type screen, this one checks no arguments, so the base-type step is its only
     * back destination.
     */
    override fun onBackPressed() {
        setBackStackData<Any?>(
            key = "",
            data = null,
            backDestination = R.id.EventsSettingsMomentsBlocksFragment
        )
    }
}
