package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.gui.ext.launchWhenResumed
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every emitted state to onNewState through the fragment's launchWhenResumed
 * helper.
 */
class MainPageStateEmitter(private val fragment: MainPageFragment) : FlowCollector<MainPageState> {
    override suspend fun emit(value: MainPageState) {
        fragment.launchWhenResumed {
          fragment.onNewState(value)
        }
    }
}
